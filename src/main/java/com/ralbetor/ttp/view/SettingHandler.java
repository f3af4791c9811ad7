/*
 * Runs the settings screen's UI steps by message code: it shows and dismisses the save progress
 * dialog, starts the load and save threads, shows the loaded receiver info, confirms a save and
 * switches to an error view. Codes without a case are ignored.
 */
package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Handler for TTPActSetting message processing.
 */
final class SettingHandler extends Handler {

    private TTPActSetting activity;

    SettingHandler(TTPActSetting activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The dialog is kept on the activity so that code 2 can dismiss it; the null check
                // there covers a 2 with no dialog shown.
                activity.saveProgressDialog = ProgressDialog.show(activity, null,
                        activity.getString(activity.cTTPView.getStringId("ttp_msg_loading_user_update_info")), true);
                break;
            case 2:
                if (activity.saveProgressDialog != null) activity.saveProgressDialog.dismiss();
                break;
            case 10:
                SettingLoadThread t = new SettingLoadThread(activity);
                t.start();
                break;
            case 11:
                TTPActSetting.showRecvInfo(activity);
                break;
            case 72:
                SettingSaveThread sst = new SettingSaveThread(activity);
                sst.start();
                break;
            case 73:
                // A successful save shows a toast and then closes the settings screen.
                Toast.makeText(activity.getApplicationContext(), activity.cTTPView.getStringId("ttp_msg_setting_save"), Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 90:
                // Uses the server's resultMessage when recvSpec carries one, else the generic
                // data-error string resource.
                if (activity.recvSpec == null || activity.recvSpec.resultMessage == null) {
                    activity.emptyMessage.setText(activity.cTTPView.getStringId("ttp_msg_error_data"));
                } else {
                    activity.emptyMessage.setText(activity.recvSpec.resultMessage);
                }
                // Loading and contents are made INVISIBLE, not GONE, so they keep their space
                // while only the empty layout shows.
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.contentsLayout.setVisibility(View.INVISIBLE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 91:
                activity.emptyMessage.setText(activity.cTTPView.getStringId("ttp_msg_error_set_data"));
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.contentsLayout.setVisibility(View.INVISIBLE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 93:
                // 93 toasts whatever errorMessage the activity holds at that moment.
                Toast.makeText(activity.getApplicationContext(), activity.errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
