/*
 * Starts a payment from launch parameters taken first from intent extras and then from the
 * intent's data URI. URI values are read second, so they override the extras. Once defaults are
 * filled and pay settings saved, it either warns about a phone mismatch or posts message 10 to its
 * handler. preparePayment reads purchaseItem, so that field must be set before it runs. It builds
 * an item string and a query-style pay URL, saves them to the session, and then starts payment
 * directly or through an agreement dialog. startPayment uses request code 7, and onActivityResult
 * answers that code by copying the stored payment result into this activity's result and
 * finishing.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.data.Item;
import com.ralbetor.ttp.data.TextPair;

public class TTPActBSMain extends TTPActBase
{
	
	boolean hasPendingPay;
    String launchFrom;
    private String launchFromCp;
    String launchType;
    private String itemPrice;
    /**
     * Passed on unchanged as the REG_JUMIN extra in startPayment; defaults to "" when the launch
     * extra is absent.
     */
    private String regNumber;
    String paramValue;
    /**
     * Set by onBackPressed so that a later preparePayment call does nothing for an activity that
     * is already finishing.
     */
    boolean backPressed;
    /**
     * True only when the FOR_BILL_DIRECT extra is exactly "Y"; when the session hasJumin, it makes
     * preparePayment skip the agreement dialog.
     */
    boolean directBill;
    String usePayPhone;
    String usePayCoupon;    
    String errorMessage;
    String payNotice;
    Item purchaseItem;
    String payUrl;    

    
    /**
     * preparePayment's error path also uses this handler, posting message 90 after it sets
     * errorMessage.
     */
    Handler messageHandler = new BSMainHandler(this);

    
    protected void StartTTPActivity()
    {
    	// Must run first: the base call creates session, and parseTarget and savePaySettings below
    	// depend on it.
    	super.StartTTPActivity();
    	menuEnabled = false;
    	errorMessage = "";
    	payNotice = "";
    	backPressed = false;
    	directBill = false;
    	
     	Bundle extras = getIntent().getExtras();
    	if(extras != null) {    		
    		launchFrom = extras.getString("LAUNCH_FROM");
    		launchFromCp = extras.getString("LAUNCH_FROM_CP");
    		launchType = extras.getString("LAUNCH_TYPE");
    		paramValue = extras.getString("PARAM_VALUE");
    		
    		itemPrice = extras.getString("ITEM_PRICE");
    		regNumber = extras.getString("REG_JUMIN");
    		
    		usePayPhone = extras.getString("USE_PAY_PHONE");
    		usePayCoupon = extras.getString("USE_PAY_COUPON");
    		String forBill = extras.getString("FOR_BILL");
    		String forBillDirect = extras.getString("FOR_BILL_DIRECT");
    		
    		// PARAM_VALUE is split into type and value only when no LAUNCH_TYPE was given. If
    		// parseTarget returns null, both keep their passed values.
    		if(paramValue != null && launchType == null) {
    			TextPair pair = session.parseTarget(paramValue);
    			if(pair != null) {
    				launchType = pair.key;
    				paramValue = pair.value;
    			}
    		}
    		
    		if(launchFrom == null)
    			launchFrom = "5";
    		if(launchFromCp == null)
    			launchFromCp = "1";
    		if(itemPrice == null)
    			itemPrice = "";
    		if(regNumber == null)
    			regNumber = "";
    		
    		if(forBill != null)
    			if(forBill.equals("Y")) {
    			}
    		    		    	 
    		if(forBillDirect != null)
    			if(forBillDirect.equals("Y"))
    				directBill = true;    
    	}
    	
    	Uri data = getIntent().getData();
    	if(data != null) {    		
    		String itemInfo = data.getQueryParameter("I");
    		String itemFrom = data.getQueryParameter("F");
    		String forBill = data.getQueryParameter("B");
    		usePayPhone = data.getQueryParameter("UPP");
    		usePayCoupon = data.getQueryParameter("UPC");    		
    		
    		if(itemInfo != null) {
    			TextPair pair = session.parseTarget(itemInfo);
    			if(pair != null) {
    				launchType = pair.key;
    				paramValue = pair.value;
    			}
    		}
    			
    		if(itemFrom != null && !itemFrom.equals(""))
    			launchFrom = itemFrom;
    		
    		if(forBill != null)
    			if(forBill.equals("Y")) {
    			}
    	}
    	
        // Without a parameter value the activity just finishes. Otherwise a null or empty pay flag
        // becomes "Y" before the settings are saved.
        if(paramValue != null && !paramValue.equals(""))
        {
        	if(usePayPhone == null || usePayPhone.equals("")) usePayPhone = "Y";
        	if(usePayCoupon == null || usePayCoupon.equals("")) usePayCoupon = "Y";
        	
        	session.savePaySettings("BS", launchFrom, usePayPhone, usePayCoupon);
        	
        	// The warning appears only when a non-empty stored phone differs from the current
        	// number. OK goes to BSMainResetListener and Cancel finishes the activity.
        	if(session.getDecryptedPref("Phone").equals("") == false
        			&& session.getDecryptedPref("Phone").equals(session.getPhoneNumber()) == false)
        	{
        		new AlertDialog.Builder(this)
                .setTitle(cTTPView.getString("ttp_title_ttp"))
                .setMessage(cTTPView.getString("ttp_msg_error_phone"))
                .setPositiveButton(cTTPView.getString("ttp_btn_ok"), new BSMainResetListener(this))
                .setNegativeButton(cTTPView.getString("ttp_btn_cancel"), new BSMainFinishClickListener(this))
                .show();
        	}
        	else
        	{
        		messageHandler.sendEmptyMessage(10);
        	}     	
        }
        else
        {
        	finish();
        }   
    }
    
    @Override
    public void onBackPressed()
    {
        // Set before finish so that any pending preparePayment call exits without building a
        // payment.
        backPressed = true;
        finish();
    }
    
    /**
     * Any exception in the body, including a null purchaseItem or launchType, lands in the catch
     * block. It does not propagate.
     */
    static void preparePayment(TTPActBSMain main)
    {
    	try {
    		if(!main.backPressed) {
    			// item fields joined with '^'
    			String itemInfo = "" + main.purchaseItem.itemCode + "^";
    			if(!main.launchType.equals("Item"))
    				itemInfo = itemInfo + main.paramValue + "^";
    			else
    				itemInfo = itemInfo + "^";
    			itemInfo = itemInfo + main.purchaseItem.itemName + "^";
    			itemInfo = itemInfo + main.purchaseItem.itemOption + "^";
    			itemInfo = itemInfo + main.purchaseItem.itemDetail + "^";
    			itemInfo = itemInfo + Integer.toString(main.purchaseItem.price) + "^";
    			itemInfo = itemInfo + "1^";
    			itemInfo = itemInfo + Integer.toString(main.purchaseItem.price) + "^";
    			
    			// Only the item string is URL-encoded; the other values are concatenated as they
    			// are. Ship is "1" only when shipType is 1, and Recv is always sent empty.
    			main.payUrl = "AppCP=" + main.session.getAppCode()
    					+ "&CPSeq=" + main.purchaseItem.cpSeq
    					+ "&Price=" + Integer.toString(main.purchaseItem.price)
    					+ "&Ship=" + (main.purchaseItem.shipType == 1 ? "1" : "0")
    					+ "&ShipFee=" + Integer.toString(main.purchaseItem.shipFee)
    					+ "&Item=" + CoreUtils.urlEncode(itemInfo)
    					+ "&Recv=";
    			
    			main.session.savePayParams(main.payUrl, main.purchaseItem.cpSeq, main.purchaseItem.cpName,
    					Integer.toString(main.purchaseItem.price), main.purchaseItem.guideShip,
    					main.purchaseItem.guideReturn, main.purchaseItem.guideService);
    			
    			// With hasJumin, directBill pays at once with true. Phone off with coupon on pays
    			// at once with false. Every other combination shows the agreement dialog. Without
    			// hasJumin, payment starts with false.
    			if(main.session.hasJumin()) {
    				if(main.directBill) {
    					main.startPayment(true);
    				}
    				else if(!main.usePayPhone.equals("Y") && main.usePayCoupon.equals("Y")) {
    					main.startPayment(false);
    				}
    				else {
    					View view = main.cTTPView.createPayAgreeView(Integer.toString(main.purchaseItem.price));
    					AlertDialog dialog = new AlertDialog.Builder(main)
    							.setTitle(main.cTTPView.getString("ttp_title_bs_pay"))
    							.setView(view)
    							.setCancelable(false)
    							.setPositiveButton(main.cTTPView.getString("ttp_btn_pay_agree"), new PayAgreeClickListener(main))
    							.setNegativeButton(main.cTTPView.getString("ttp_btn_cancel"), new BSMainFinishClickListener(main))
    							.create();
    					// The coupon row is hidden only when coupon is off and phone is on. In
    					// every other case, including both flags off, the coupon text gets a
    					// listener holding the dialog.
    					if(!main.usePayCoupon.equals("Y") && main.usePayPhone.equals("Y"))
    						((LinearLayout)view.findViewById(main.cTTPView.getViewId("ttp_ll_pay_coupon"))).setVisibility(View.GONE);
    					else
    						((TextView)view.findViewById(main.cTTPView.getViewId("ttp_tv_pay_coupon")))
    								.setOnClickListener(new CouponPayClickListener(main, dialog));
    					dialog.show();
    				}
    			}
    			else {
    				main.startPayment(false);
    			}
    		}
    	}
    	catch(Exception ex) {
    		ex.printStackTrace();
    		// The user-facing message is stored first so that handler message 90 can read it.
    		main.errorMessage = main.cTTPView.getString("ttp_msg_error_data");
    		main.messageHandler.sendEmptyMessage(90);
    	}
    }
    
    final void startPayment(boolean phoneAgreed)
    {
    	// phoneAgreed travels as the ItemPay extra. Request code 7 is the one onActivityResult
    	// handles.
    	Intent intent = cTTPView.GetIntent(34);    	
    	intent.putExtra("REG_JUMIN", regNumber);
    	intent.putExtra("ItemPay", phoneAgreed);
    	
    	startActivityForResult(intent, 7);    	
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data)
 	{
 		switch(requestCode)	{
 			case 7:
 				// A result intent is set only when the Action pref is "Payment", and the stored
 				// result is then cleared. The activity finishes for request 7 either way.
 				if(session.getPref("Action").equals("Payment")) {
 					Intent intent = new Intent(getIntent().getAction());
 					intent.putExtra("RESULT_CODE", session.getPref("PayResult"));
 					intent.putExtra("ORDER_NO", session.getPref("PayOrderNo"));
 					setResult(RESULT_OK, intent);
 					session.clearPaymentResult();
 				}
 				finish();
 				break;                  		
 		}    
 	}  

}
