/*
 * Dialog click listener that finishes the main activity whichever button was pressed.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class MainFinishListener implements DialogInterface.OnClickListener {

	private TTPActMain main;

	MainFinishListener(TTPActMain main) {
		this.main = main;
	}

	public final void onClick(DialogInterface dialog, int which) {

		main.finish();
	}
}
