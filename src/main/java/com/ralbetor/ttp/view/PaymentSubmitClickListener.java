package com.ralbetor.ttp.view;

import android.view.View;

final class PaymentSubmitClickListener implements View.OnClickListener {

    private TTPActPayment activity;

    PaymentSubmitClickListener(com.ralbetor.ttp.view.TTPActPayment TTPActPayment) {
        this.activity = TTPActPayment;
    }

    public final void onClick(View v) {
        activity.submitPayment();
    }
}
