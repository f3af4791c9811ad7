/*
 * Dialog click listener that reaches the main activity through the given handler and posts message
 * 79 to that activity's handler.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class MainRetryListener implements DialogInterface.OnClickListener {

	private MainHandler handler;

	MainRetryListener(MainHandler handler) {
		this.handler = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {

		handler.main.handler.sendEmptyMessage(79);
	}
}
