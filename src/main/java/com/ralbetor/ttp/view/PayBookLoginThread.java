/*
 * Logs in to the book payment account on a worker thread. It posts 1 to show progress, then sends
 * the CP sequence, ID and password, encrypted with the session comm key, together with the app
 * key. On result code "100" it stores returnValue1 as balance and posts 58. Any other outcome sets
 * errorMessage and posts 93.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.PaymentDetails;

final class PayBookLoginThread extends Thread {
	private TTPActPayBook book;

    public PayBookLoginThread(TTPActPayBook book) {
		this.book = book;
	}

	public final void run() {
		PaymentDetails loginResult = null;
    	book.loadingMessage = book.cTTPView.getString("ttp_msg_loading_login");
		book.handler.sendEmptyMessage(1);
    	try {
        	String commKey = book.session.getCommKey();
        	String data = "CPSeq=" + book.cpSeq + "&UserID=" + book.idInput.getText().toString() + "&UserPW=" + book.passwordInput.getText().toString();
        	Document document = ApiClient.fetchDocument("https://api.shop-pay.example/Payment/BookLogin.aspx?A=" + book.session.getAppKey() + "&P="+CryptoUtil.encrypt(commKey,data));
        	if (document != null) {
        		loginResult = UserManager.parseResponse(document);
        	}
    		// On success the method returns from inside try, and finally still posts 2 after 58 to
    		// close the dialog.
    		if(loginResult != null && loginResult.code.equals("100")) {
    			book.balance = loginResult.returnValue1;
    			book.handler.sendEmptyMessage(58);
    			return;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
		} finally {
			book.handler.sendEmptyMessage(2);
		}
		// A missing result, or one with a null or empty message, falls back to the localized
		// generic error text.
		if (loginResult == null || loginResult.message == null || loginResult.message.equals("")) {
			book.errorMessage = book.cTTPView.getString("ttp_msg_error_data");
		} else {
			book.errorMessage = loginResult.message;
		}
		book.handler.sendEmptyMessage(93);
    }
}
