package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

/**
 * Registers the user. Code "100" posts 59; anything else posts 93 with the server message or a
 * generic error.
 */
final class OncashAddUserThread extends Thread {

	private TTPActPayOncash oncash;

	public OncashAddUserThread(TTPActPayOncash oncash) {
		super();
		this.oncash = oncash;
	}

	@Override
	public final void run() {

		oncash.loadingMessage = oncash.cTTPView.getString("ttp_msg_loading_user_add");
		oncash.handler.sendEmptyMessage(1);

		PaymentDetails user = null;

		try {
			// make a register.
			user = oncash.session.register(0);

			// has success to register and do check in.
			if (user != null && user.code.equals("100")) {

				// show a message to user.
				oncash.handler.sendEmptyMessage(59);

				// Skips the error path. finally still sends 2 first.
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// call handler for completion of loading.
			oncash.handler.sendEmptyMessage(2);
		}

		// prepare error message for showing.
		if (user != null && user.message != null
				&& !user.message.equals(""))
			oncash.errorMessage = user.message;
		else
			oncash.errorMessage = oncash.cTTPView
					.getString("ttp_msg_error_data");

		// post message for showing error message.
		oncash.handler.sendEmptyMessage(93);
	}
}
