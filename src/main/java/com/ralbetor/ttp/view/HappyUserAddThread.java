/*
 * Registers the user through session.register(0) before a Happymoney login. On code "100" it posts
 * 57, which makes HappyHandler start HappyLoginThread, so a successful registration leads straight
 * into login. On failure it sets errorMessage from the reply's message, or ttp_msg_error_data when
 * that is missing or empty, and posts 93.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

/**
 * Happymoney user add thread. Registers user via session, posts 57 on result code 100,
 * otherwise an error message.
 */
final class HappyUserAddThread extends Thread {
	private TTPActPayHappy activity;
	
	public HappyUserAddThread(TTPActPayHappy activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.loadingMessage = activity.cTTPView.getString("ttp_msg_loading_user_add");
		activity.messageHandler.sendEmptyMessage(1);
		
		PaymentDetails paymentDetails = null;
		try {
			paymentDetails = activity.session.register(0);
			if(paymentDetails != null && paymentDetails.code.equals("100")) {
				activity.messageHandler.sendEmptyMessage(57);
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
