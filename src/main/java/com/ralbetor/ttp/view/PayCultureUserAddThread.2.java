package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

final class PayCultureUserAddThread extends Thread {

	/** The activity. */
	private TTPActPayCulture activity;

	/**
	 * Instantiates a new pay culture user add thread.
	 * 
	 * @param mainActivity
	 *            the main activity
	 */
	public PayCultureUserAddThread(TTPActPayCulture mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void run() {
		PaymentDetails registView = null;

		activity.pendingSession = activity.cTTPView.getStringByName("ttp_msg_loading_user_add");
		activity.handler.sendEmptyMessage(1);

		try {
			registView = activity.session.register(0);

			// 성공
			if (registView != null && registView.userId.equals("100")) {
				activity.handler.sendEmptyMessage(57);
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendEmptyMessage(2);
		}

		if (registView != null && registView.userName != null && !registView.userName.equals(""))
			activity.pendingTransaction = registView.userName;
		else
			activity.pendingTransaction = activity.cTTPView.getStringByName("ttp_msg_error_data");

		activity.handler.sendEmptyMessage(93);
	}
}
