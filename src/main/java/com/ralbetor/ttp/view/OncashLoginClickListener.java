package com.ralbetor.ttp.view;

import android.view.View;

/**
 * Oncash login button listener. Invokes activity.login() to proceed.
 */
final class OncashLoginClickListener implements View.OnClickListener {
	private TTPActPayOncash activity;
	
	OncashLoginClickListener(TTPActPayOncash activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
			activity.login();
	}
}
