/*
 * Handler for TTPActPayment that finishes the activity on message 33 and ignores every other
 * message code.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.os.Message;

final class PaymentHandler extends Handler {
    private TTPActPayment activity;

    PaymentHandler(TTPActPayment activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 33:
                activity.finish();
        }
    }
}
