/*
 * Forwards each tap directly to TTPActPayment.submitPayment and holds no state besides the
 * activity.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PaymentSubmitClickListener implements View.OnClickListener {

    private TTPActPayment activity;

    PaymentSubmitClickListener(TTPActPayment activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.submitPayment();
    }
}
