/*
 * Replaces one panel with another when clicked, so the first layout disappears and the second
 * takes its place.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click listener that swaps visibility between two layouts.
 */
final class LayoutSwapClickListener implements View.OnClickListener {
    private final LinearLayout hideLayout;
    private final LinearLayout showLayout;

    LayoutSwapClickListener(LinearLayout hideLayout, LinearLayout showLayout) {
        this.hideLayout = hideLayout;
        this.showLayout = showLayout;
    }

    @Override
    public final void onClick(View v) {
        // GONE rather than INVISIBLE frees the hidden layout's space for the shown one.
        hideLayout.setVisibility(View.GONE);
        showLayout.setVisibility(View.VISIBLE);
    }
}
