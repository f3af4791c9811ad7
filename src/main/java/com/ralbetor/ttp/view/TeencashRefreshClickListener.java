/*
 * Forwards each click to refresh() on the held TTPActPayTeencash activity, ignoring the clicked
 * view.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class TeencashRefreshClickListener implements View.OnClickListener {

    private TTPActPayTeencash activity;

    TeencashRefreshClickListener(TTPActPayTeencash activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.refresh();
    }
}
