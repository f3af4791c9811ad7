/*
 * Checks the Jumin and password fields of a TTPActRegister dialog; when all checks pass it stores
 * both values on the activity and signals its handler with 77, otherwise it shows a toast for the
 * first failed check.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ralbetor.ttp.core.CoreUtils;

/**
 * Positive button listener for Jumin input dialog; validates the input before authenticating.
 */
final class JuminConfirmClickListener implements DialogInterface.OnClickListener {
    private final EditText juminField;
    private final EditText passwordField;
    private final EditText confirmField;
    private TTPActRegister activity;

    JuminConfirmClickListener(TTPActRegister activity, EditText juminField, EditText passwordField, EditText confirmField) {
        this.activity = activity;
        this.juminField = juminField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // resId stays 0 only when every check passes; checks run in order and the first failure
        // picks the message, e.g. a 13-digit numeric Jumin with password "1234" and confirmation
        // "1243" gets ttp_msg_valid_confirm_password.
        int resId = 0;
        // The Jumin must be exactly 13 characters, all numeric, and pass CoreUtils.isValidJumin;
        // each of these failures uses the same message.
        if (juminField.getText().toString().length() != 13) {
            resId = activity.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
        } else if (!CoreUtils.isNumeric(juminField.getText().toString())) {
            resId = activity.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
        } else if (!CoreUtils.isValidJumin(juminField.getText().toString())) {
            resId = activity.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
        } else if (passwordField.getText().toString().length() != 4) {
            resId = activity.cTTPView.getStringId("ttp_msg_valid_wrong_password_length");
        } else if (!passwordField.getText().toString().equals(confirmField.getText().toString())) {
            resId = activity.cTTPView.getStringId("ttp_msg_valid_confirm_password");
        }
        if (resId == 0) {
            // UserAuthThread reads activity.jumin and activity.password, so they are stored before
            // the handler is signalled.
            activity.jumin = juminField.getText().toString();
            activity.password = passwordField.getText().toString();
            dialog.dismiss();
            activity.handler.sendEmptyMessage(77);
        } else {
            Toast.makeText(activity.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }
}
