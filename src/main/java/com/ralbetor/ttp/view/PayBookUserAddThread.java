/*
 * Signs the user up on a worker thread by calling session.register(0) while a progress dialog is
 * shown. Result code "100" posts 57, which makes the handler start the login thread. Otherwise,
 * the server message, or the generic error text when that is empty, goes out through code 93. Code
 * 2 is posted from finally on both paths.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

final class PayBookUserAddThread extends Thread {
	private TTPActPayBook book;

    public PayBookUserAddThread(TTPActPayBook book) {
		this.book = book;
	}

	public final void run() {
    	book.loadingMessage = book.cTTPView.getString("ttp_msg_loading_user_add");
		book.handler.sendEmptyMessage(1);
		PaymentDetails signupResult = null;
		try {
			signupResult = book.session.register(0);
    		if(signupResult != null && signupResult.code.equals("100")) {
    			book.handler.sendEmptyMessage(57);
    			return;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
		} finally {
			book.handler.sendEmptyMessage(2);
		}
		if (signupResult == null || signupResult.message == null || signupResult.message.equals("")) {
			book.errorMessage = book.cTTPView.getString("ttp_msg_error_data");
		} else {
			book.errorMessage = signupResult.message;
		}
		book.handler.sendEmptyMessage(93);
    }
}
