/*
 * Shows shipping, return and service guide text, taken from the extras when a bundle exists and
 * from session prefs otherwise. Each section is made visible only when its text is non-empty.
 */
package com.ralbetor.ttp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTPActItemGuide extends TTPActBase
{
	
	private String shipGuide;
	private String returnGuide;
	private String serviceGuide;
	
	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();
		
	 	Bundle extras = getIntent().getExtras();
	 	
	 	// Any extras bundle selects the extras path. A missing Guide key then yields null, and
	 	// that section is not shown.
	 	if(extras == null) {	 		
	 		shipGuide = session.getPref("ItemGuideShip");
	 		returnGuide = session.getPref("ItemGuideReturn");
	 		serviceGuide = session.getPref("ItemGuideService");
	 	}
	 	else {	 		
	 		shipGuide = extras.getString("GuideShip");
	 		returnGuide = extras.getString("GuideReturn");
	 		serviceGuide = extras.getString("GuideService");
	 	}
	 	
	 	// A null or empty guide leaves its section as the layout defines it.
	 	if(shipGuide != null && !shipGuide.equals("")) {
	 		LinearLayout layout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_ship"));
	 		layout.setVisibility(View.VISIBLE);
	 		TextView guide = (TextView)findViewById(cTTPView.getViewId("ttp_tv_ship")); 	
	 		guide.setText(shipGuide);
	 	}
	 	
	 	if(returnGuide != null && !returnGuide.equals("")) {
	 		LinearLayout layout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_return"));
	 		layout.setVisibility(View.VISIBLE);
	 		TextView guide = (TextView)findViewById(cTTPView.getViewId("ttp_tv_return")); 	
	 		guide.setText(returnGuide);
	 	}
	 	
	 	if(serviceGuide != null && !serviceGuide.equals("")) {
	 		LinearLayout layout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_service"));
	 		layout.setVisibility(View.VISIBLE);
	 		TextView guide = (TextView)findViewById(cTTPView.getViewId("ttp_tv_service")); 	
	 		guide.setText(serviceGuide);
	 	}		
	}	
	
}
