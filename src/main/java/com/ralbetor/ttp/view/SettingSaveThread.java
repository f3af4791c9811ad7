/*
 * Saves the settings screen on a worker thread, in order. The kids flag goes to the server only
 * when pendingKids differs from kidsFlag. Then the name, pendingJumin, auto-login choice and the
 * saveResult query go through updateUser. Code "100" posts 73; any failure posts 93 with the
 * reply's message or ttp_msg_error_data, and 2 is posted on every path.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

/**
 * Setting save thread. Updates kids mode and user registration via session, parses response;
 * posts 73 on success or a failure message.
 */
final class SettingSaveThread extends Thread {
	private TTPActSetting activity;
	
	public SettingSaveThread(TTPActSetting activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(1);
		
		PaymentDetails paymentDetails = null;
		try {
			// kids update
			if(!activity.kidsFlag.equals(activity.pendingKids)) {
				// A pendingKids value of "Y" is sent as "1", and any other value as "0".
				String buf = activity.pendingKids.equals("Y") ? "1" : "0";
				if(!activity.session.updateKids(buf)) {
					// Throwing here skips both the Kids pref and updateUser; paymentDetails is
					// still null, so the generic error text is shown.
					throw new Exception("unknown exception");
				}
				activity.session.savePref("Kids", activity.pendingKids);
			}

			paymentDetails = activity.session.updateUser(activity.pendingName, activity.pendingJumin, activity.autoLoginCheck.isChecked(), activity.saveResult.toQueryString());

			if(paymentDetails != null && paymentDetails.code != null && paymentDetails.code.equals("100")) {
				activity.handler.sendEmptyMessage(73);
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
			activity.errorMessage = activity.getString(activity.cTTPView.getStringId("ttp_msg_error_data"));
		}
		activity.handler.sendEmptyMessage(93);
	}
}
