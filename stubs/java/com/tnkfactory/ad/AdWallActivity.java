package com.tnkfactory.ad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Stand-in for TNK's ad wall screen (see TnkSession): an empty wall in TnkStyle's background colour, no ads. */
public class AdWallActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout wall = new FrameLayout(this);
		wall.setBackgroundColor(TnkStyle.AdWall.backgroundColor);
		setContentView(wall);
	}
}
