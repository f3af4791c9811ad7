/*
 * Checks the session in on a background thread and picks TTPActRegister's next step: on code "100"
 * it sends 80 or 79, and on failure or exception it stores a message and sends 93. Progress is
 * shown with 1 and dismissed with 2 in finally.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

/**
 * Thread that logs in user.
 */
final class UserLoginThread extends Thread {
    private TTPActRegister activity;

    public UserLoginThread(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressMessage = activity.cTTPView.getString("ttp_msg_loading_user_login");
        activity.handler.sendEmptyMessage(1);
        PaymentDetails pd = null;
        try {
            pd = activity.session.checkIn();
            // Unlike the add and auth threads, a null code is checked here and counts as failure.
            if (pd != null && pd.code != null && pd.code.equals("100")) {
                // An "UPDATE RECV" reply stores returnValue2 as recvSpec for UserRecvThread and
                // sends 80; otherwise 80 is sent only when no LastRecv preference is saved, and 79
                // when one is.
                if (pd.returnValue1 != null && pd.returnValue1.equals("UPDATE RECV")) {
                    activity.recvSpec = pd.returnValue2;
                    activity.handler.sendEmptyMessage(80);
                } else {
                    String lastRecv = activity.session.getPref("LastRecv");
                    if (lastRecv.equals("")) {
                        activity.handler.sendEmptyMessage(80);
                    } else {
                        activity.handler.sendEmptyMessage(79);
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.handler.sendEmptyMessage(2);
        }
        // Failure or error: show the server message, or a generic one
        if (pd == null || pd.message == null || pd.message.equals("")) {
            activity.message = activity.getString(activity.cTTPView.getStringId("ttp_msg_error_data"));
        } else {
            activity.message = pd.message;
        }
        activity.handler.sendEmptyMessage(93);
    }
}
