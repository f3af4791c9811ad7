package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

/**
 * Happymoney payment Terms of Use (1) viewer listener. Opens Terms1.htm in the web screen. */
final class HappyTerm1ClickListener implements View.OnClickListener {
	private TTPActPayHappy activity;
	
	HappyTerm1ClickListener(TTPActPayHappy activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = activity.cTTPView.GetIntent(16);
		intent.putExtra("WebTitle", activity.getString(activity.cTTPView.getStringId("ttp_title_term1")));
		intent.putExtra("WebUrl", "http://m.paygate.example/App/Terms1.htm");
		activity.startActivity(intent);
	}
}
