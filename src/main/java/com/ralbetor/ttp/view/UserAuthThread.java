/*
 * Authenticates the stored Jumin and password on a background thread with the same 1 and 2
 * progress messages as the other register threads; code "100" sends 75, anything else stores a
 * message and sends 78.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

/**
 * Thread that authenticates user.
 */
final class UserAuthThread extends Thread {
    private TTPActRegister activity;

    public UserAuthThread(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressMessage = activity.cTTPView.getString("ttp_msg_loading_user_auth");
        activity.handler.sendEmptyMessage(1);
        PaymentDetails pd = null;
        try {
            // activity.jumin and activity.password are set by JuminConfirmClickListener before it
            // signals the handler.
            pd = activity.session.authenticate(activity.jumin, activity.password);
            if (pd != null && pd.code.equals("100")) {
                activity.handler.sendEmptyMessage(75);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return after 75.
            activity.handler.sendEmptyMessage(2);
        }
        // Failure or error: show the server message, or a generic one
        if (pd == null || pd.message == null || pd.message.equals("")) {
            activity.message = activity.getString(activity.cTTPView.getStringId("ttp_msg_error_data"));
        } else {
            activity.message = pd.message;
        }
        activity.handler.sendEmptyMessage(78);
    }
}
