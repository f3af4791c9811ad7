/*
 * A click opens the activity for intent id 7 from cTTPView, with no extras.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class MainListListener implements View.OnClickListener {

	private TTPActMain main;

	MainListListener(TTPActMain main) {
		this.main = main;
	}

	public final void onClick(View v) {

		main.startActivity(main.cTTPView.GetIntent(7));
	}
}
