/*
 * View click listener that opens the GetIntent(21) screen with phone.jumin as the "REG_JUMIN"
 * extra, then finishes the current activity.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class PayPhoneRegisterListener implements View.OnClickListener {

	private TTPActPayPhone phone;

	PayPhoneRegisterListener(TTPActPayPhone phone) {
		this.phone = phone;
	}

	public final void onClick(View view) {

		// open registration page.
		Intent i = phone.cTTPView.GetIntent(21);
		i.putExtra("REG_JUMIN", phone.jumin);
		phone.startActivity(i);

		// finish to close activity view.
		phone.finish();
	}
}
