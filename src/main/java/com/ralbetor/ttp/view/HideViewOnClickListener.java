package com.ralbetor.ttp.view;

import android.view.View;

/**
 * Generic click listener that hides a view — used for overlay dismiss.
 */
final class HideViewOnClickListener implements View.OnClickListener {
    private final View view;

    HideViewOnClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
