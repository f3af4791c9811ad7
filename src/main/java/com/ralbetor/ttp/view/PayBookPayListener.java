/*
 * Passes a click on the pay button to TTPActPayBook.validatePay for the activity given at
 * construction.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayBookPayListener implements View.OnClickListener {
	private TTPActPayBook book;

    PayBookPayListener(TTPActPayBook book) {
		this.book = book;
	}

	@Override
	public final void onClick(View view) {
		TTPActPayBook.validatePay(this.book);
	}
}
