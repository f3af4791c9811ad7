package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

/**
 * Happymoney payment Terms of Use (2) viewer listener. Opens Terms2.htm in the web screen. */
final class HappyTerm2ClickListener implements View.OnClickListener {
	private TTPActPayHappy activity;
	
	HappyTerm2ClickListener(TTPActPayHappy activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = activity.cTTPView.GetIntent(16);
		intent.putExtra("WebTitle", activity.getString(activity.cTTPView.getStringId("ttp_title_term2")));
		intent.putExtra("WebUrl", "http://m.paygate.example/App/Terms2.htm");
		activity.startActivity(intent);
	}
}
