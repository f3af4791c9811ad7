package com.ralbetor.ttp.view;

import android.view.View;

/**
 * Generic click listener that hides a view.
 */
final class HideViewClickListener implements View.OnClickListener {
    private final View view;

    HideViewClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
