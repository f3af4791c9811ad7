package com.ralbetor.ttp.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Click listener that sets a view tag to "ON" and launches an activity
 * for result.
 */
final class TagActivityClickListener implements View.OnClickListener {
    private final View tagView;
    private final Activity activity;
    private TTPViews views;

    TagActivityClickListener(TTPViews views, View tagView, Activity activity) {
        this.views = views;
        this.tagView = tagView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tag is set to "ON" before the launch, so it is already in place when the result for
        // request code 4 arrives.
        tagView.setTag("ON");
        Intent i = views.GetIntent(17);
        activity.startActivityForResult(i, 4);
    }
}
