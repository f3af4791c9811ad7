/*
 * View click listener that delegates each click to retryPhonePay on the stored activity.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayPhoneRetryListener implements View.OnClickListener {

	private TTPActPayPhone phone;

	PayPhoneRetryListener(TTPActPayPhone phone) {
		this.phone = phone;
	}

	public final void onClick(View view) {

		// call retry method.
		phone.retryPhonePay();
	}
}
