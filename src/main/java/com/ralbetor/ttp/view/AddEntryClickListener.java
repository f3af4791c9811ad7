/*
 * On each click, builds a new entry view through TTPViews and appends it to the held container.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.LinearLayout;

final class AddEntryClickListener implements View.OnClickListener {
    private final LinearLayout container;
    private TTPViews views;

    AddEntryClickListener(TTPViews views, LinearLayout container) {
        this.views = views;
        this.container = container;
    }

    public final void onClick(View view) {
        View entryView = views.createEntryView(null);
        container.addView(entryView);
        // Moves focus onto the view just appended at the end of the container.
        entryView.requestFocus();
    }
}
