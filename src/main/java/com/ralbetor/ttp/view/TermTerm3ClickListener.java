/*
 * Opens the third terms page in the web screen on click, passing the ttp_title_term3 string and
 * the page address as the WebTitle and WebUrl extras.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class TermTerm3ClickListener implements View.OnClickListener {
	private TTPActTerm activity;
	
	TermTerm3ClickListener(TTPActTerm activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// GetIntent(16) is the same web-screen intent the other terms listeners use.
		Intent intent = activity.cTTPView.GetIntent(16);
		intent.putExtra("WebTitle", activity.getString(activity.cTTPView.getStringId("ttp_title_term3")));
		intent.putExtra("WebUrl", "http://m.paygate.example/App/Terms3.htm");
		activity.startActivity(intent);
	}
}
