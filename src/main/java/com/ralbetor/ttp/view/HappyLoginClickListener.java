package com.ralbetor.ttp.view;

import android.view.View;

/**
 * Happymoney login button listener. Invokes activity.login() to proceed.
 */
final class HappyLoginClickListener implements View.OnClickListener {
	private TTPActPayHappy activity;
	
	HappyLoginClickListener(TTPActPayHappy activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.login();
	}
}
