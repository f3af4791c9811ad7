/*
 * Reports WebView load progress to TTPActWeb by posting empty messages to its handler.
 */
package com.ralbetor.ttp.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {
    private TTPActWeb web;

    WebProgressClient(TTPActWeb aTTPWeb) {
        web = aTTPWeb;
    }

    public final void onProgressChanged(WebView view, int progress) {
        // Progress 100 posts message 2; lower values post message 1 only while loadingLayout is
        // still INVISIBLE.
        if (progress == 100) {
            web.handler.sendEmptyMessage(2);
        } else if (this.web.loadingLayout.getVisibility() == View.INVISIBLE) {
            web.handler.sendEmptyMessage(1);
        }

    }
}
