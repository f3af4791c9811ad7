package com.ralbetor.ttp.view;

/**
 * Fetches or syncs the user info and then sends 79. An exception falls through to 93.
 */
final class MainUserRecvThread extends Thread {

	private TTPActMain main;

	public MainUserRecvThread(TTPActMain main) {
		super();
		this.main = main;
	}

	@Override
	public final void run() {

		main.loadingMessage = main.cTTPView.getString("ttp_msg_loading_user_recv");
		main.handler.sendEmptyMessage(1);

		try {
			// request user info.
			if (!main.session.getPref("LastRecv").equals("")
					|| main.session.getPref("UserInfo").equals(""))
				main.session.fetchUserInfo(main.recvSpec);
			else
				main.session.syncUserInfo();

			// A cancel skips both 79 and 93. finally still sends 2.
			if (main.backPressed)
				return;

			// launch pending item.
			main.handler.sendEmptyMessage(79);

			return;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// call handler for completion of loading.
			main.handler.sendEmptyMessage(2);
		}

		// prepare error message for showing.
		main.errorMessage = main.getString(main.cTTPView
				.getStringId("ttp_msg_error_data"));

		// post message for showing error message.
		main.handler.sendEmptyMessage(93);
	}
}
