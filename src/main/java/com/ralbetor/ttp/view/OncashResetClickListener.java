/*
 * Logs the user out on click: it hides the payment controls, shows the login form, and clears the
 * saved credentials and the coupon.
 */
package com.ralbetor.ttp.view;

import android.view.View;

/**
 * Oncash re-login button listener. Clears login state and shows login layout.
 */
final class OncashResetClickListener implements View.OnClickListener {
	private TTPActPayOncash activity;
	
	OncashResetClickListener(TTPActPayOncash activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.loggedIn = false;
		activity.payLayout.setVisibility(View.GONE);
		activity.resetButton.setVisibility(View.GONE);
		activity.loginLayout.setVisibility(View.VISIBLE);
		activity.savedId = "";
		activity.savedPw = "";
		activity.couponNo = "";
		// Unlike the password and coupon, the ID field is refilled from the stored IDOncash
		// preference, so it need not be retyped.
		activity.idEdit.setText(activity.session.getPref("IDOncash"));
		activity.pwEdit.setText("");
		activity.couponEdit.setText("");
	}
}
