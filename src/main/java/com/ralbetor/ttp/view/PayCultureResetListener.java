/*
 * Resets the culture login view. It clears the logged-in flag, the balance and both input fields,
 * and shows the login box again in place of the cash box.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayCultureResetListener implements View.OnClickListener {
	private TTPActPayCulture culture;

    PayCultureResetListener(TTPActPayCulture culture) {
		this.culture = culture;
	}

	@Override
	public final void onClick(View view) {
		culture.loggedIn = false;
		culture.balance = "";
		culture.idInput.setText("");
		culture.passwordInput.setText("");
		culture.loginBox.setVisibility(View.VISIBLE);
		culture.cashBox.setVisibility(View.GONE);
	}
}
