/*
 * Forwards each click to submitPayment() on the held TTPActPayTeencash activity; the clicked view
 * is not used.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class TeencashSubmitClickListener implements View.OnClickListener {
    private TTPActPayTeencash activity;

    TeencashSubmitClickListener(TTPActPayTeencash activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.submitPayment();
    }
}
