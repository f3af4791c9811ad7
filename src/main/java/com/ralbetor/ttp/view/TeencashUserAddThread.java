/*
 * A background thread that registers the user with session.register(0). It sends 1, then 59 on
 * code "100"; otherwise it fills message with the server text or ttp_msg_error_data and sends 93.
 * The finally block sends 2 after the call on every path, including the early return.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

final class TeencashUserAddThread extends Thread {

    private TTPActPayTeencash activity;

    public TeencashUserAddThread(TTPActPayTeencash activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.progressMessage = this.activity.cTTPView.getString("ttp_msg_loading_user_add");
        this.activity.handler.sendEmptyMessage(1);
        PaymentDetails details = null;
        try {
            details = this.activity.session.register(0);
            if (details != null && details.code.equals("100")) {
                this.activity.handler.sendEmptyMessage(59);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.handler.sendEmptyMessage(2);
        }

        if (details == null || details.message == null || details.message.equals("")) {
            this.activity.message = this.activity.cTTPView.getString("ttp_msg_error_data");
        } else {
            this.activity.message = details.message;
        }
        this.activity.handler.sendEmptyMessage(93);
    }
}
