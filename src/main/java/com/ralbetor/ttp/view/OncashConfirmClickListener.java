package com.ralbetor.ttp.view;

import android.view.View;

/**
 * Oncash payment confirm button listener. Invokes activity.confirm() to start purchase.
 */
final class OncashConfirmClickListener implements View.OnClickListener {
	private TTPActPayOncash activity;
	
	OncashConfirmClickListener(TTPActPayOncash activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.confirm();
	}
}
