/*
 * Dialog click listener that dismisses the dialog and then finishes the activity held in the
 * handler's phone field.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class BirthCancelListener implements
		DialogInterface.OnClickListener {

	private PayPhoneHandler handler;

	BirthCancelListener(PayPhoneHandler handler) {
		this.handler = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		handler.phone.finish();
	}
}
