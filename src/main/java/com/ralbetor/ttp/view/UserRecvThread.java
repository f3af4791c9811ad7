/*
 * Updates the session's user info on a background thread, sending 79 on success or 93 with a
 * generic message after an exception, wrapped in progress messages 1 and 2.
 */
package com.ralbetor.ttp.view;

/**
 * Thread that syncs user pref and recv address.
 */
final class UserRecvThread extends Thread {
    private TTPActRegister activity;

    public UserRecvThread(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressMessage = activity.cTTPView.getString("ttp_msg_loading_user_recv");
        activity.handler.sendEmptyMessage(1);
        try {
            String lastRecv = activity.session.getPref("LastRecv");
            // With no LastRecv saved but UserInfo present, syncUserInfo runs; in every other case
            // fetchUserInfo uses the recvSpec that UserLoginThread may have stored.
            if (lastRecv.equals("") && !activity.session.getPref("UserInfo").equals("")) {
                activity.session.syncUserInfo();
            } else {
                activity.session.fetchUserInfo(activity.recvSpec);
            }
            activity.handler.sendEmptyMessage(79);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.handler.sendEmptyMessage(2);
        }
        activity.message = activity.getString(activity.cTTPView.getStringId("ttp_msg_error_data"));
        activity.handler.sendEmptyMessage(93);
    }
}
