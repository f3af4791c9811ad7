/*
 * Shows a help alert when the view is clicked, titled from the ttp_title_help string and showing
 * the text held in helpInfo.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;

import com.ralbetor.ttp.data.OrderRequest;

/**
 * Click listener that shows a help AlertDialog.
 */
final class HelpDialogClickListener implements View.OnClickListener {
    private final OrderRequest helpInfo;
    private TTPViews views;

    HelpDialogClickListener(TTPViews views, OrderRequest helpInfo) {
        this.views = views;
        this.helpInfo = helpInfo;
    }

    @Override
    public final void onClick(View v) {
        // The OK button's listener does nothing because AlertDialog buttons dismiss the dialog on
        // their own.
        new AlertDialog.Builder(views.cContext)
            .setTitle(views.getStringId("ttp_title_help"))
            .setIcon(null)
            .setMessage(helpInfo.helpText)
            .setPositiveButton(views.getStringId("ttp_btn_ok"), new NoOpDialogClickListener())
            .show();
    }
}
