/*
 * Shows a web page whose title and URL arrive as the WebTitle and WebUrl intent extras. It turns
 * on JavaScript and built-in zoom, then attaches WebErrorClient and WebProgressClient before
 * loading the URL.
 */
package com.ralbetor.ttp.view;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

public class TTPActWeb extends TTPActBase {
	
	private String webTitle;
	private String webUrl;
	
	private TextView titleText;
	private WebView webView;
	
	Handler handler = new WebProgressHandler(this);
	
	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		
		try {
			Bundle bundle = getIntent().getExtras();
			
			webTitle = bundle.getString("WebTitle");
			webUrl = bundle.getString("WebUrl");
			
			titleText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_title_center"));
			webView = (WebView)findViewById(cTTPView.getViewId("ttp_wv_contents"));
			
			titleText.setText(webTitle);
			
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setWebViewClient(new WebErrorClient(this));
			webView.setWebChromeClient(new WebProgressClient(this));
			
			webView.loadUrl(webUrl);
		} catch(Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
	}
}
