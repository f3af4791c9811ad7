/*
 * Loads an item's details on a worker thread, stores them in the shared activity's itemInfo, and
 * reports the outcome to the activity's handler as a message code. The sourceUrl test picks how
 * the item is fetched. The entries in recvs are then checked against TTPConstants.RECV_UI_TYPES.
 * For a URL-sourced item, a registration request is also posted before success is signalled. A run
 * ends with code 90 for a failed load, 31 for an unsupported entry, or 11 for success.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.api.ItemApi;
import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.TTPConstants;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.OrderRequest;

/**
 * Reads the session, source URL, from code and handler from the activity it holds, and writes
 * itemInfo back to it from this worker thread.
 */
final class ItemLoadThread extends Thread {
	private TTPActItem item;

    public ItemLoadThread(TTPActItem item) {
		this.item = item;
	}

	public final void run() {
		UserManager session = item.session;
		try {
			// Fetches the item either by query from the source URL, or by the session's comm key,
			// app key and app code together with fromCode and extraParam.
			if(item.sourceUrl != "") {
				item.itemInfo = ItemApi.getItemFromQuery(item.sourceUrl);
			} else {
				item.itemInfo = ItemApi.getItem(session.getCommKey(), session.getAppKey(), session.getAppCode(), item.fromCode, item.extraParam);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only resultCode "100" counts as success. A null itemInfo, a null code or any other code
		// sends 90.
		if(item.itemInfo == null || item.itemInfo.resultCode == null || !item.itemInfo.resultCode.equals("100")) {
			item.handler.sendEmptyMessage(90);
		} else {
			// every listed entry must carry one of the supported type ids
			boolean allFound = true;
			// Suppose RECV_UI_TYPES holds 1 and 2, and the entries have uiType 1 and then 3. The
			// first entry matches. The second matches nothing, so allFound becomes false and the
			// outer loop stops.
			for(OrderRequest or : item.itemInfo.recvs) {
				boolean flagFound = false;
				for(int testType : TTPConstants.RECV_UI_TYPES) {
					if(or.uiType == testType) {
						flagFound = true;
						break;
					}
				}
				if(!flagFound) {
					allFound = false;
					break;
				}
			}
			// One unsupported entry sends 31 and returns at once, so neither the registration post
			// nor code 11 happens.
			if(!allFound) { item.handler.sendEmptyMessage(31); return; }
			
	    	// For a URL-sourced item, the item fields are joined into one query string. The name,
	    	// the image and the encrypted source URL are URL-encoded first, and the whole string
	    	// is encrypted with the comm key and sent as P.
	    	if(item.sourceUrl != "") {
	    		try {            	
	            	String commKey = session.getCommKey();
	            	String apiKey = session.getAppKey();
	            	String appCode = session.getAppCode();
	            	String from = item.fromCode;
	            	String cpSeq = item.itemInfo.cpSeq;            	
	            	String itemType = Integer.toString(item.itemInfo.itemType);
	            	String itemName = CoreUtils.urlEncode(item.itemInfo.itemName);
	            	String itemCode = item.itemInfo.itemCode;
	            	String itemUrl = CoreUtils.urlEncode(CryptoUtil.encrypt("YOUR_KEY_HERE_16",item.sourceUrl));
	            	String price = Integer.toString(item.itemInfo.price);
	            	String salePrice = Integer.toString(item.itemInfo.salePrice);
	            	String imageS = CoreUtils.urlEncode(item.itemInfo.imageS);
	        		String data = "AppCP="+appCode+"&CPSeq="+cpSeq+"&ItemType="+itemType+"&ItemName="+itemName+"&ItemCode="+itemCode+"&ItemUrl="+itemUrl+"&Price="+price+"&SalePrice="+salePrice+"&ImageS="+imageS;
	               	Document document = ApiClient.fetchDocument("https://api.shop-pay.example/Item/AddItemUrl.aspx?A="+apiKey+"&F="+from+"&P="+CryptoUtil.encrypt(commKey,data));
	            	if(document != null) {
	                	// The value returned by parseResponse is not kept here.
	                	UserManager.parseResponse(document);
	            	}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			item.handler.sendEmptyMessage(11);
		}
	}
}
