package com.ralbetor.ttp.view;

import android.view.View;

final class PayBookRefreshListener implements View.OnClickListener {
	private TTPActPayBook book;

    PayBookRefreshListener(TTPActPayBook book) {
		this.book = book;
	}

	@Override
	public final void onClick(View view) {
		TTPActPayBook.validatePay(this.book);
	}
}
