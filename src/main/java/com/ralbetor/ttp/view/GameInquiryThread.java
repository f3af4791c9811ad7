/*
 * Runs a game card balance inquiry off the UI thread for TTPActPayGame. It shows a loading dialog
 * through message 1, sends cpSeq and the card number encrypted under the session comm key, and
 * parses the XML reply. A reply with code "100" stores returnValue1 as the balance and posts 60.
 * Any other outcome sets errorMessage and posts 93. Message 2 is posted from finally on every
 * path, so on success it is queued after 60.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.PaymentDetails;
import org.w3c.dom.Document;

/**
 * Game card inquiry thread. Calls GameInquiry.aspx and parses PaymentDetails from the XML response.
 * On success updates balance and notifies handler; on failure shows error message.
 */
final class GameInquiryThread extends Thread {
	private TTPActPayGame activity;
	
	public GameInquiryThread(TTPActPayGame activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.loadingMessage = activity.cTTPView.getString("ttp_msg_loading_inquiry");
		activity.messageHandler.sendEmptyMessage(1);
		
		PaymentDetails paymentDetails = null;
		try {
			String commKey =  activity.session.getCommKey();
			// The whole query string is encrypted into the single P parameter; only the app key
			// goes in plain as A.
			String buf = "CPSeq=" + activity.cpSeq + "&CardNo=" + activity.cardNoEdit.getText().toString();
			buf = CryptoUtil.encrypt(commKey, buf);
			Document doc = ApiClient.fetchDocument("https://api.paygate.example/Payment/GameInquiry.aspx?A=" + activity.session.getAppKey() + "&P=" + buf);

			if(doc != null) {
				paymentDetails = UserManager.parseResponse(doc);
			}
			// A null code throws here. The catch swallows it and control falls to the error path
			// with paymentDetails still set, so its message may still be shown.
			if (paymentDetails != null && paymentDetails.code.equals("100")) {
				activity.balance = paymentDetails.returnValue1;
				activity.messageHandler.sendEmptyMessage(60);
				return;
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			activity.messageHandler.sendEmptyMessage(2);
		}
		if(paymentDetails != null && paymentDetails.message != null && !paymentDetails.message.equals("")) {
			activity.errorMessage = paymentDetails.message;
		} else {
			activity.errorMessage = activity.cTTPView.getString("ttp_msg_error_data");
		}
		activity.messageHandler.sendEmptyMessage(93);
	}
}
