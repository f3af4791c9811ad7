package com.ralbetor.ttp.view;

import android.content.DialogInterface;

/**
 * Dialog button listener that starts the payment on TTPActBSMain.
 */
final class PayAgreeClickListener implements DialogInterface.OnClickListener {
    private TTPActBSMain activity;

    PayAgreeClickListener(TTPActBSMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startPayment(true);
    }
}
