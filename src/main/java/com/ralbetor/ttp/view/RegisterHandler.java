/*
 * Turns message codes into actions on the register activity, on the thread that owns the handler's
 * looper. It shows and dismisses a progress dialog, starts the add, login, auth and receive worker
 * threads, shows the activity's message as a toast, or finishes with RESULT_OK. Codes not listed
 * are ignored.
 */
package com.ralbetor.ttp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler for TTPActRegister message processing.
 */
final class RegisterHandler extends Handler {

    private TTPActRegister activity;

    RegisterHandler(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Shows an indeterminate dialog with the activity's progressMessage and keeps it
                // on the activity so that code 2 can dismiss it.
                activity.progressDialog = ProgressDialog.show(activity, null, activity.progressMessage, true);
                break;
            case 2:
                // The null check lets a 2 arrive before any 1 without failing.
                if (activity.progressDialog != null) activity.progressDialog.dismiss();
                break;
            case 70:
                UserAddThread ua = new UserAddThread(activity);
                ua.start();
                break;
            case 75:
                UserLoginThread ul = new UserLoginThread(activity);
                ul.start();
                break;
            case 77:
                UserAuthThread uac = new UserAuthThread(activity);
                uac.start();
                break;
            case 78:
                Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT).show();
                // Unlike 93, this toast also clears the activity's inputs.
                activity.clearInputs();
                break;
            case 79:
                // The result intent carries the action of the intent that launched the activity.
                Intent i = new Intent(activity.getIntent().getAction());
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
                break;
            case 80:
                UserRecvThread urt = new UserRecvThread(activity);
                urt.start();
                break;
            case 93:
                Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
