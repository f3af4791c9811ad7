package com.zentelin.zplusand;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView shadow keeps what loadUrl was given but not postUrl's page and body: this keeps them too. */
@Implements(WebView.class)
public class PostRecordingWebView extends ShadowWebView {
	String postedUrl;
	String postedBody;

	@Implementation
	protected void postUrl(String url, byte[] postData) {
		postedUrl = url;
		postedBody = new String(postData);
	}
}
