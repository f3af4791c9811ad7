package com.ralbetor.ttp.view;

import android.view.View;

final class PayCultureRefreshListener implements View.OnClickListener {
	private TTPActPayCulture culture;

    PayCultureRefreshListener(TTPActPayCulture culture) {
		this.culture = culture;
	}

	@Override
	public final void onClick(View view) {
		TTPActPayCulture.validatePay(this.culture);
	}
}
