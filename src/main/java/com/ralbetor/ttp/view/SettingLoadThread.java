/*
 * Fetches the receive list for the setting screen on a background thread and stores it on the
 * activity. It reports through the activity's handler: 11 when the result code is "100", otherwise
 * 90.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.UserApi;

/**
 * Thread that loads the data shown on the setting screen.
 */
final class SettingLoadThread extends Thread {
    private TTPActSetting activity;

    public SettingLoadThread(TTPActSetting activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.recvSpec = UserApi.getRecvList(
                activity.session.getCommKey(),
                activity.session.getAppKey(),
                activity.session.getAppCode()
            );
            if (activity.recvSpec == null || activity.recvSpec.resultCode == null || !activity.recvSpec.resultCode.equals("100")) {
                activity.handler.sendEmptyMessage(90);
            } else {
                activity.handler.sendEmptyMessage(11);
            }
        } catch (Exception e) {
            // A thrown exception also reports 90, so the screen gets an outcome message whether
            // the call fails or returns.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(90);
        }
    }
}
