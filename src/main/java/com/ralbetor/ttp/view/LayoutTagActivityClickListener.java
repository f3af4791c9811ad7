package com.ralbetor.ttp.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Click listener that sets a layout tag to "ON" and launches an activity
 * for result.
 */
final class LayoutTagActivityClickListener implements View.OnClickListener {
    private final LinearLayout layout;
    private final Activity activity;
    private TTPViews views;

    LayoutTagActivityClickListener(TTPViews views, LinearLayout layout, Activity activity) {
        this.views = views;
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tag is set to "ON" before the launch, so it is already in place when the result for
        // request code 4 arrives.
        layout.setTag("ON");
        Intent i = views.GetIntent(17);
        activity.startActivityForResult(i, 4);
    }
}
