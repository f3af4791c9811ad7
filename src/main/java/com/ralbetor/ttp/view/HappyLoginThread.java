/*
 * Logs the user in to Happymoney for TTPActPayHappy. The ID and password from the edit fields are
 * sent with cpSeq, encrypted under the session comm key, and the XML reply is parsed. On code
 * "100" the balance is stored and 58 is posted; HappyHandler then shows the pay layout and may
 * save the ID. Every failure, even one carrying a server message, ends with the fixed
 * ttp_msg_error_happy_login text and message 93.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.PaymentDetails;
import org.w3c.dom.Document;

/**
 * Happymoney login thread. Sends credentials to API, parses response, sets balance and
 * posts 58 on success or a failure message.
 */
final class HappyLoginThread extends Thread {
	private TTPActPayHappy activity;
	
	public HappyLoginThread(TTPActPayHappy activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.loadingMessage = activity.cTTPView.getString("ttp_msg_loading_login");
		activity.messageHandler.sendEmptyMessage(1);
		
		PaymentDetails paymentDetails = null;
		try {
			String commKey = activity.session.getCommKey();
			String buf = "CPSeq=" + activity.cpSeq + "&UserID=" + activity.idEdit.getText().toString() + "&UserPW=" + activity.pwEdit.getText().toString();
			buf = CryptoUtil.encrypt(commKey, buf);
			Document doc = ApiClient.fetchDocument("https://api.paygate.example/Payment/HappyLogin.aspx?A=" + activity.session.getAppKey() + "&P=" + buf);

			if(doc != null) {
				paymentDetails = UserManager.parseResponse(doc);
			}
			if (paymentDetails != null && paymentDetails.code.equals("100")) {
				activity.balance = paymentDetails.returnValue1;
				activity.messageHandler.sendEmptyMessage(58);
				return;
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Posted on every path, so the dialog opened by message 1 is always dismissed.
			activity.messageHandler.sendEmptyMessage(2);
		}
		activity.errorMessage = activity.cTTPView.getString("ttp_msg_error_happy_login");
		activity.messageHandler.sendEmptyMessage(93);
	}
}
