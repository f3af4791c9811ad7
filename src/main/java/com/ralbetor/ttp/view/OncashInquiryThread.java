/*
 * Queries an Oncash balance with the saved ID, password and coupon number, encrypted under the
 * session comm key, and reports through activity.handler. On code "100" it keeps the integer part
 * of the balance and stores returnValue2 as couponInfo. It then posts 60, so OncashHandler shows
 * the pay layout and may save the ID. Otherwise errorMessage comes from the reply or
 * ttp_msg_error_data, 93 is posted, and 2 is posted on every path.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.PaymentDetails;
import org.w3c.dom.Document;

/**
 * Oncash inquiry thread. Sends balance inquiry to API; on success sets balance and couponInfo,
 * posts 60 (show balance layout) or message.
 */
final class OncashInquiryThread extends Thread {
	private TTPActPayOncash activity;
	
	public OncashInquiryThread(TTPActPayOncash activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.loadingMessage = activity.cTTPView.getString("ttp_msg_loading_inquiry");
		activity.handler.sendEmptyMessage(1);
		
		PaymentDetails paymentDetails = null;
		try {
			String commKey = activity.session.getCommKey();
			// The credentials come from the savedId and savedPw fields, not the edit fields, so
			// those must be set before this thread starts; a null one is sent as the text "null".
			String buf = "CPSeq=" + activity.cpSeq + "&UserID=" + activity.savedId + "&UserPW=" + activity.savedPw + "&CouponNo=" + activity.couponNo;
			buf = CryptoUtil.encrypt(commKey, buf);
			Document doc = ApiClient.fetchDocument("https://api.paygate.example/Payment/OncashInquiry.aspx?A=" + activity.session.getAppKey() + "&P=" + buf);

			if(doc != null) {
				paymentDetails = UserManager.parseResponse(doc);
			}
			if (paymentDetails != null && paymentDetails.code.equals("100")) {
				activity.balance = paymentDetails.returnValue1;
				// keep only the integer part of the balance
				if(activity.balance.indexOf('.') >= 0) {
					// For example, "12500.00" becomes "12500", while a value with no dot is kept
					// as is.
					activity.balance = paymentDetails.returnValue1.substring(0, paymentDetails.returnValue1.indexOf('.'));
				}
				activity.couponInfo = paymentDetails.returnValue2;
				activity.handler.sendEmptyMessage(60);
				return;
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendEmptyMessage(2);
		}
		if(paymentDetails != null && paymentDetails.message != null && !paymentDetails.message.equals("")) {
			activity.errorMessage = paymentDetails.message;
		} else {
			activity.errorMessage = activity.cTTPView.getString("ttp_msg_error_data");
		}
		activity.handler.sendEmptyMessage(93);
	}
}
