/*
 * Forwards the confirm click to the static validateLogin on TTPActPayBook and passes it the
 * book-payment activity.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayBookConfirmListener implements View.OnClickListener {
    private TTPActPayBook book;

    PayBookConfirmListener(TTPActPayBook book) {
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        TTPActPayBook.validateLogin(this.book);
    }
}
