/*
 * Sends the book payment on a worker thread. payParam, the entered ID and the password are
 * encrypted with the comm key and posted with the app key and payFrom. payData becomes the parsed
 * response, or null when no document returns; an exception leaves payData unchanged. Code 2 closes
 * the progress dialog, and code 51 then always follows.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;

final class PayBookPayThread extends Thread {
	private TTPActPayBook book;

    public PayBookPayThread(TTPActPayBook book) {
		this.book = book;
	}

	public final void run() {
    	book.loadingMessage = book.cTTPView.getString("ttp_msg_loading_pay");
		book.handler.sendEmptyMessage(1);
    	try {
    		// 서버 결제 +
    		String commKey = book.session.getCommKey();
    		String apiKey = book.session.getAppKey();
    		String data = book.payParam + "&UserID=" + book.idInput.getText().toString() + "&UserPW=" + book.passwordInput.getText().toString();
    		Document document = ApiClient.fetchDocument("https://api.shop-pay.example/Payment/BookPay.aspx?A=" + apiKey + "&F=" + book.payFrom + "&P=" + CryptoUtil.encrypt(commKey, data));
    		book.payData = document == null ? null : UserManager.parseResponse(document);
    	} catch (Exception e) {
    		e.printStackTrace();
		} finally {
			book.handler.sendEmptyMessage(2);
		}
		book.handler.sendEmptyMessage(51);
    }
}
