/*
 * Ends the activity it was given when any dialog button is pressed.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

/**
 * Dialog button listener that finishes TTPActBSMain.
 */
final class BSMainFinishClickListener implements DialogInterface.OnClickListener {
	private TTPActBSMain activity;
	
	BSMainFinishClickListener(TTPActBSMain activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so every button wired to this listener closes the screen.
		activity.finish();
	}
}
