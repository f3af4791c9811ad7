/*
 * Passes the setting save button's click to the static TTPActSetting.saveSetting, using the
 * activity given at construction.
 */
package com.ralbetor.ttp.view;

import android.view.View;

/**
 * Click listener for setting save button.
 */
final class SettingClickListener implements View.OnClickListener {
    private TTPActSetting activity;

    SettingClickListener(TTPActSetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TTPActSetting.saveSetting(activity);
    }
}
