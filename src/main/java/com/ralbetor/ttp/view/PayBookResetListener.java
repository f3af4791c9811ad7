/*
 * Resets the book login view. It clears the logged-in flag, the balance and both input fields, and
 * shows the login box again in place of the cash box.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayBookResetListener implements View.OnClickListener {
	private TTPActPayBook book;

    PayBookResetListener(TTPActPayBook book) {
		this.book = book;
	}

	@Override
	public final void onClick(View view) {
		book.loggedIn = false;
		book.balance = "";
		book.idInput.setText("");
		book.passwordInput.setText("");
		book.loginBox.setVisibility(View.VISIBLE);
		book.cashBox.setVisibility(View.GONE);
	}
}
