package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Reverse click listener that swaps visibility between two layouts
 * (shows one, hides the other).
 */
final class LayoutSwapReverseClickListener implements View.OnClickListener {
    private final LinearLayout showLayout;
    private final LinearLayout hideLayout;

    LayoutSwapReverseClickListener(LinearLayout showLayout, LinearLayout hideLayout) {
        this.showLayout = showLayout;
        this.hideLayout = hideLayout;
    }

    @Override
    public final void onClick(View v) {
        showLayout.setVisibility(View.VISIBLE);
        hideLayout.setVisibility(View.GONE);
    }
}
