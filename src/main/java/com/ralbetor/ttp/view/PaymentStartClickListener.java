package com.ralbetor.ttp.view;

import android.view.View;

final class PaymentStartClickListener implements View.OnClickListener {

    private TTPActPayment activity;

    PaymentStartClickListener(TTPActPayment activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (activity.session.hasJumin()) {
            activity.startActivity(activity.cTTPView.GetIntent(14));
        }
    }
}
