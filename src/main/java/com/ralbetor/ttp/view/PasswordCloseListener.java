/*
 * Closes the password screen by finishing its activity, without checking any entered password.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PasswordCloseListener implements View.OnClickListener {
	private TTPActPassword password;

    PasswordCloseListener(TTPActPassword password) {
		this.password = password;
	}

	@Override
	public final void onClick(View view) {
		this.password.finish();
	}
}
