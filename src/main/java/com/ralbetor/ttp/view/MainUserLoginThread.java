package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

/**
 * Checks the user in, then sends 80 to fetch user info or 79 to launch the item. Any failure ends
 * in 93.
 */
final class MainUserLoginThread extends Thread {

	private TTPActMain main;

	public MainUserLoginThread(TTPActMain main) {
		super();
		this.main = main;
	}

	@Override
	public final void run() {

		main.loadingMessage = main.cTTPView.getString("ttp_msg_loading_user_login");
		main.handler.sendEmptyMessage(1);

		PaymentDetails user = null;

		try {
			// request user check-in.
			user = main.session.checkIn();

			// Returning after a cancel skips 93, but finally still sends 2.
			if (main.backPressed)
				return;

			// Only code "100" counts as success. It sets checkedIn so that code 75 skips login
			// next time.
			if (user != null && user.code != null
					&& user.code.equals("100")) {

				main.checkedIn = true;

				// recipient info has to be updated first.
				if (user.returnValue1 != null && user.returnValue1.equals("UPDATE RECV")) {

					// Kept for MainUserRecvThread, which passes it to fetchUserInfo.
					main.recvSpec = user.returnValue2;

					main.handler.sendEmptyMessage(80);

					return;
				}

				// fetch user info before log-in.
				// when there is no recv name initially.
				if (main.session.getPref("LastRecv").equals("")) {
					main.handler.sendEmptyMessage(80);

					return;
				}

				// launch pending item.
				main.handler.sendEmptyMessage(79);

				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// call handler for completion of loading.
			main.handler.sendEmptyMessage(2);
		}

		// show error message to user.
		if (user != null && user.message != null
				&& !user.message.equals(""))
			main.errorMessage = user.message;
		else
			main.errorMessage = main.getString(main.cTTPView
					.getStringId("ttp_msg_error_data"));

		// post message for showing error message.
		main.handler.sendEmptyMessage(93);
	}
}
