package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;

import com.ralbetor.ttp.data.ItemInfo;

final class HelpClickListener implements View.OnClickListener {
    private final ItemInfo help;
    private TTPViews views;

    HelpClickListener(TTPViews views, ItemInfo help) {
        this.views = views;
        this.help = help;
    }

    public final void onClick(View aView) {
        (new AlertDialog.Builder(this.views.cContext))
                .setTitle(this.views.getStringRes("ttp_title_help"))
                .setIcon(null)
                .setMessage(this.help.helpText)
                .setPositiveButton(this.views.getStringRes("ttp_btn_ok"), new HelpDialogOkListener())
                .show();
    }
}
