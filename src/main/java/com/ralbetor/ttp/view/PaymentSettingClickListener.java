/*
 * On click, starts the screen from cTTPView.GetIntent(14), but only when session.hasJumin() is
 * true; otherwise the click does nothing.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PaymentSettingClickListener implements View.OnClickListener {

    private TTPActPayment activity;

    PaymentSettingClickListener(TTPActPayment activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (activity.session.hasJumin()) {
            activity.startActivity(activity.cTTPView.GetIntent(14));
        }
    }
}
