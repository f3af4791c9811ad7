/*
 * Fetches the payment list with the session's keys on a background thread and stores it on the
 * activity. It then reports the outcome through the message handler: 90 for a failed or non-"100"
 * result, 92 for an empty list, and 11 when there are items.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.PaymentApi;

/**
 * Thread that loads the payment list.
 */
final class PaymentListLoadThread extends Thread {
    private TTPActPaymentList activity;

    public PaymentListLoadThread(TTPActPaymentList activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.paymentResult = PaymentApi.getPayments(
                activity.session.getCommKey(),
                activity.session.getAppKey(),
                activity.session.getAppCode()
            );
        } catch (Exception e) {
            // A thrown exception leaves paymentResult as it was before the call; if that is null,
            // the check below sends 90.
            e.printStackTrace();
        }

        if (activity.paymentResult == null || activity.paymentResult.resultCode == null || !activity.paymentResult.resultCode.equals("100")) {
            activity.messageHandler.sendEmptyMessage(90);
        } else {
            if (activity.paymentResult.items.size() == 0) {
                activity.messageHandler.sendEmptyMessage(92);
            } else {
                activity.messageHandler.sendEmptyMessage(11);
            }
        }
    }
}
