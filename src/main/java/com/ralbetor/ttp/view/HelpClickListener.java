/*
 * On click, shows an AlertDialog titled ttp_title_help whose message is the RecvInfo's helpText,
 * with an OK button handled by HelpDialogOkListener. The RecvInfo is fixed at construction, so
 * each help button needs its own listener.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;

import com.ralbetor.ttp.data.RecvInfo;

final class HelpClickListener implements View.OnClickListener {
    private final RecvInfo help;
    private TTPViews views;

    HelpClickListener(TTPViews views, RecvInfo help) {
        this.views = views;
        this.help = help;
    }

    public final void onClick(View aView) {
        (new AlertDialog.Builder(this.views.cContext))
                .setTitle(this.views.getStringId("ttp_title_help"))
                .setIcon(null)
                .setMessage(this.help.helpText)
                .setPositiveButton(this.views.getStringId("ttp_btn_ok"), new HelpDialogOkListener())
                .show();
    }
}
