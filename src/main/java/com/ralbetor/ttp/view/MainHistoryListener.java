package com.ralbetor.ttp.view;

import android.view.View;

final class MainHistoryListener implements View.OnClickListener {

	private TTPActMain main;

	MainHistoryListener(TTPActMain main) {
		this.main = main;
	}

	public final void onClick(View v) {

		// open the page for a registered user, else registration.
		if (main.session.hasJumin())
			main.startActivity(main.cTTPView.GetIntent(11));
		else
			main.openRegistration();
	}
}
