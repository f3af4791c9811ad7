package com.ralbetor.ttp.view;

import android.view.View;

final class PaymentStartClickListener implements View.OnClickListener {

    private TTPActPayment activity;

    PaymentStartClickListener(com.ralbetor.ttp.view.TTPActPayment TTPActPayment) {
        this.activity = TTPActPayment;
    }

    public final void onClick(View v) {
        if (activity.session.hasJumin()) {
            activity.startActivity(activity.cTTPView.GetIntent(14));
        }
    }
}
