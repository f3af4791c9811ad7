/*
 * Click handler that passes straight on to the activity's pay method and keeps no state of its
 * own.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class OncashPayClickListener implements View.OnClickListener {
	private TTPActPayOncash activity;
	
	OncashPayClickListener(TTPActPayOncash activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.pay();
	}
}
