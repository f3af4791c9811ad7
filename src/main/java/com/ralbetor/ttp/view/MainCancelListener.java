/*
 * Cancelling the main progress dialog sets backPressed, which the user threads check after their
 * requests, and finishes the activity.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class MainCancelListener implements DialogInterface.OnCancelListener {

	private MainHandler handler;

	MainCancelListener(MainHandler handler) {
		this.handler = handler;
	}

	public final void onCancel(DialogInterface dialog) {

		handler.main.backPressed = true;
		handler.main.finish();
	}
}
