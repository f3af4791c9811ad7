/*
 * Logs in to the culture payment account on a worker thread. It posts 1 for progress, then sends
 * the CP sequence, ID and password, encrypted with the session comm key, together with the app
 * key. On result code "100" it stores the three returned values and posts 58. Any other outcome,
 * including an exception, sets errorMessage and posts 93.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.PaymentDetails;

final class PayCultureLoginThread extends Thread {
	private TTPActPayCulture culture;

    public PayCultureLoginThread(TTPActPayCulture culture) {
		this.culture = culture;
	}

	public final void run() {
		PaymentDetails loginResult = null;
    	culture.loadingMessage = culture.cTTPView.getString("ttp_msg_loading_login");
		culture.handler.sendEmptyMessage(1);
    	try {
        	String commKey = culture.session.getCommKey();
        	String data = "CPSeq=" + culture.cpSeq + "&UserID=" + culture.idInput.getText().toString() + "&UserPW=" + culture.passwordInput.getText().toString();
        	Document document = ApiClient.fetchDocument("https://api.shop-pay.example/Payment/CultureLogin.aspx?A=" + culture.session.getAppKey() + "&P="+CryptoUtil.encrypt(commKey,data));
        	if (document != null) {
        		loginResult = UserManager.parseResponse(document);
        	}
    		// A null code would throw here; the exception is caught, and the method then falls
    		// through to the error path.
    		if(loginResult != null && loginResult.code.equals("100")) {
    			culture.balance = loginResult.returnValue1;
    			// custId and certNo are kept for PayCulturePayThread, which sends them with the
    			// payment in place of the password.
    			culture.custId = loginResult.returnValue2;
    			culture.certNo = loginResult.returnValue3;
    			culture.handler.sendEmptyMessage(58);
    			return;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
		} finally {
			// Posted on every path, including the early success return, so the progress dialog is
			// always closed after 58 or before 93.
			culture.handler.sendEmptyMessage(2);
		}
		// A missing result, or one with a null or empty message, uses the localized generic error
		// text.
		if (loginResult == null || loginResult.message == null || loginResult.message.equals("")) {
			culture.errorMessage = culture.cTTPView.getString("ttp_msg_error_data");
		} else {
			culture.errorMessage = loginResult.message;
		}
		culture.handler.sendEmptyMessage(93);
    }
}
