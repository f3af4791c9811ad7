/*
 * Submits a Happymoney payment. The activity's payParams are joined with the user ID and password,
 * encrypted with the session comm key, and sent with the app key and payFrom. The parsed reply
 * goes to payResult, and 51 is always posted. HappyHandler then builds the result bundle, using
 * code "99" when payResult is null.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import org.w3c.dom.Document;

/**
 * Happymoney pay thread. Sends payment request to API, parses the result, sets payResult,
 * and posts 51 to show the result screen.
 */
final class HappyPayThread extends Thread {
	private TTPActPayHappy activity;
	
	public HappyPayThread(TTPActPayHappy activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.loadingMessage = activity.cTTPView.getString("ttp_msg_loading_pay");
		activity.messageHandler.sendEmptyMessage(1);
		
		try {
			String commKey = activity.session.getCommKey();
			String appKey = activity.session.getAppKey();
			String buf = activity.payParams + "&UserID=" + activity.idEdit.getText().toString() + "&UserPW=" + activity.pwEdit.getText().toString();
			buf = CryptoUtil.encrypt(commKey, buf);
			Document doc = ApiClient.fetchDocument("https://api.paygate.example/Payment/HappyPay.aspx?A=" + appKey + "&F=" + activity.payFrom + "&P=" + buf);
			// No result code is checked here; success and failure are both passed on through
			// payResult.
			activity.payResult = doc == null ? null : UserManager.parseResponse(doc);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			activity.messageHandler.sendEmptyMessage(2);
		}
		activity.messageHandler.sendEmptyMessage(51);
	}
}
