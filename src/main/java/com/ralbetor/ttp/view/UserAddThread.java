/*
 * Registers a new user on a background thread from the name, Jumin, e-mail and password fields,
 * sending handler message 1 to show progress, 75 on result code "100", and otherwise 93 after
 * storing a message to display.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

/**
 * Thread that registers a new user.
 */
final class UserAddThread extends Thread {
    private TTPActRegister activity;

    public UserAddThread(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressMessage = activity.cTTPView.getString("ttp_msg_loading_user_add");
        activity.handler.sendEmptyMessage(1);
        PaymentDetails pd = null;

        String jumin = activity.juminField.getText().toString();
        String name = activity.nameField.getText().toString();
        String pwd = activity.passwordField.getText().toString();
        String mail = activity.emailField.getText().toString();

        try {
            // Code "100" is the only success; because the return sits inside try, the finally
            // still sends 2 right after 75.
            pd = activity.session.registerUser(name, jumin, mail, pwd);
            if (pd != null && pd.code.equals("100")) {
                activity.handler.sendEmptyMessage(75);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.handler.sendEmptyMessage(2);
        }
        // Failure or error: show the server message, or a generic one
        if (pd == null || pd.message == null || pd.message.equals("")) {
            activity.message = activity.cTTPView.getString("ttp_msg_error_data");
        } else {
            activity.message = pd.message;
        }
        activity.handler.sendEmptyMessage(93);
    }
}
