package com.ralbetor.ttp.view;

import android.view.View;

/**
 * Happymoney payment confirm button listener. Invokes activity.confirm() to start purchase.
 */
final class HappyConfirmClickListener implements View.OnClickListener {
	private TTPActPayHappy activity;
	
	HappyConfirmClickListener(TTPActPayHappy activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.confirm();
	}
}
