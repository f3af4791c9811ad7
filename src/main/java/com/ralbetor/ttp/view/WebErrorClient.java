/*
 * For any WebView load error, shows a short ttp_msg_error_data toast and sends message 2 to the
 * TTPActWeb handler. The failing URL and the error code are not used.
 */
package com.ralbetor.ttp.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class WebErrorClient extends WebViewClient {

    private TTPActWeb web;

    WebErrorClient(TTPActWeb web) {
        this.web = web;
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(web, web.cTTPView.getStringId("ttp_msg_error_data"), Toast.LENGTH_SHORT).show();
        web.handler.sendEmptyMessage(2);
    }
}
