/*
 * Returns the payment screen to its logged-out state on click, clearing the balance and both input
 * fields, then showing the login form while hiding the payment layout.
 */
package com.ralbetor.ttp.view;

import android.view.View;

/**
 * Happymoney re-login button listener. Clears login state and shows login layout.
 */
final class HappyResetClickListener implements View.OnClickListener {
	private TTPActPayHappy activity;
	
	HappyResetClickListener(TTPActPayHappy activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.loggedIn = false;
		activity.balance = "";
		// Both fields are emptied, so the user must retype the ID.
		activity.idEdit.setText("");
		activity.pwEdit.setText("");
		activity.loginLayout.setVisibility(View.VISIBLE);
		activity.loginButton.setVisibility(View.VISIBLE);
		activity.payLayout.setVisibility(View.GONE);
	}
}
