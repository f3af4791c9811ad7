/*
 * On click, makes the first layout visible and hides the second.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.LinearLayout;

final class LayoutSwitchClickListener implements View.OnClickListener {
    private final LinearLayout showLayout;
    private final LinearLayout hideLayout;

    LayoutSwitchClickListener(LinearLayout showLayout, LinearLayout hideLayout) {
        this.showLayout = showLayout;
        this.hideLayout = hideLayout;
    }

    public final void onClick(View v) {
        showLayout.setVisibility(View.VISIBLE);
        // GONE, not INVISIBLE, so the hidden layout also gives up its space.
        hideLayout.setVisibility(View.GONE);
    }
}
