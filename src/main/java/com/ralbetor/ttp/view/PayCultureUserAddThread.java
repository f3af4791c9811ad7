package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

/**
 * Signs the user up on a worker thread by calling session.register(0) while a progress dialog is
 * shown. Result code "100" posts 57 so the handler goes on to the culture login thread. Otherwise,
 * the server message, or the generic error text when that is null or empty, is shown through code
 * 93. Code 2 is posted from finally on both paths.
 */
final class PayCultureUserAddThread extends Thread {
	private TTPActPayCulture activity;

    public PayCultureUserAddThread(TTPActPayCulture activity) {
		this.activity = activity;
	}

	public final void run() {
    	activity.loadingMessage = activity.cTTPView.getString("ttp_msg_loading_user_add");
		activity.handler.sendEmptyMessage(1);
		PaymentDetails signupResult = null;
		try {
			signupResult = activity.session.register(0);
    		if(signupResult != null && signupResult.code.equals("100")) {
    			activity.handler.sendEmptyMessage(57);
    			return;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
		} finally {
			activity.handler.sendEmptyMessage(2);
		}
		if (signupResult == null || signupResult.message == null || signupResult.message.equals("")) {
			activity.errorMessage = activity.cTTPView.getString("ttp_msg_error_data");
		} else {
			activity.errorMessage = signupResult.message;
		}
		activity.handler.sendEmptyMessage(93);
    }
}
