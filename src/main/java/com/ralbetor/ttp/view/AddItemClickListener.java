/*
 * Each click appends a new row view, built by TTPViews with the held activity, to the container
 * and focuses it.
 */
package com.ralbetor.ttp.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

final class AddItemClickListener implements View.OnClickListener {
    private final LinearLayout container;
    private final Activity activity;
    private TTPViews views;

    AddItemClickListener(TTPViews views, Activity anActivity, LinearLayout container) {
        this.views = views;
        this.activity = anActivity;
        this.container = container;
    }

    public final void onClick(View aView) {
        // The row is requested with null and two empty strings as its other arguments.
        View entryView = views.createRowView(activity, null, "", "");
        container.addView(entryView);
        entryView.requestFocus();
    }
}
