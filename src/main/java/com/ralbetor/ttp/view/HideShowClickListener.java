/*
 * Click handler that swaps two layouts, hiding the first and showing the second, and can be
 * clicked again with no further change.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.widget.LinearLayout;

//한 영역을 숨기고 다른 영역을 보여주기 위한 함수
final class HideShowClickListener implements View.OnClickListener {

    private final LinearLayout hiddenLayout;
    private final LinearLayout shownLayout;
    HideShowClickListener(LinearLayout hiddenLayout, LinearLayout shownLayout) {
        this.hiddenLayout = hiddenLayout;
        this.shownLayout = shownLayout;
    }
    @Override
    public final void onClick(View v) {
        // GONE, unlike INVISIBLE, also frees the space the layout took in its parent.
        hiddenLayout.setVisibility(View.GONE);
        shownLayout.setVisibility(View.VISIBLE);
    }
}
