/*
 * Dialog click listener that calls clearAllPrefs on the session, then starts the GetIntent(15)
 * screen for a result under request code 2.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class MainBuyListener implements DialogInterface.OnClickListener {

	private TTPActMain main;

	MainBuyListener(TTPActMain main) {
		this.main = main;
	}

	public final void onClick(DialogInterface dialog, int which) {

		// clear stored preferences data.
		main.session.clearAllPrefs();

		main.startActivityForResult(main.cTTPView.GetIntent(15), 2);
	}
}
