/*
 * Applies progress messages to TTPActWeb's loading layout: 1 shows it, 2 hides it, and any other
 * value is ignored.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class WebProgressHandler extends Handler {

    private TTPActWeb web;

    WebProgressHandler(TTPActWeb web) {
        this.web = web;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                web.loadingLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                // INVISIBLE keeps the layout's space, and WebProgressClient sends 1 only in this
                // state.
                web.loadingLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
