/*
 * Passes a click on the pay button to TTPActPayCulture.validatePay for the activity this listener
 * was built with.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayCulturePayListener implements View.OnClickListener {
	private TTPActPayCulture culture;

    PayCulturePayListener(TTPActPayCulture culture) {
		this.culture = culture;
	}

	@Override
	public final void onClick(View view) {
		TTPActPayCulture.validatePay(this.culture);
	}
}
