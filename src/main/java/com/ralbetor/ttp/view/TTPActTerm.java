/*
 * Shows a terms agreement screen: it binds four checkboxes and five buttons and gives each button
 * its own listener built with this activity. The checkbox fields and errorMessage are
 * package-visible, so those listeners and TermHandler can reach them through the activity.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;

public class TTPActTerm extends TTPActBase {
	
	CheckBox term1Check;
	CheckBox term2Check;
	CheckBox term3Check;
	CheckBox term4Check;
	
	String errorMessage;
	
	Handler handler = new TermHandler(this);
	
	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		
		// errorMessage starts empty on each start.
		errorMessage = "";
		
		term1Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term1"));
		term2Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term2"));
		term3Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term3"));
		term4Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term4"));
		
		Button btnTerm1 = (Button)findViewById(cTTPView.getViewId("ttp_btn_detail1"));
		Button btnTerm2 = (Button)findViewById(cTTPView.getViewId("ttp_btn_detail2"));
		Button btnTerm3 = (Button)findViewById(cTTPView.getViewId("ttp_btn_detail3"));
		Button btnSubmit = (Button)findViewById(cTTPView.getViewId("ttp_btn_agree"));
		Button btnClose = (Button)findViewById(cTTPView.getViewId("ttp_btn_agree_not"));
		
		// Three detail buttons, one agree button and one close button; the listeners receive this
		// activity.
		btnTerm1.setOnClickListener(new TermTerm1ClickListener(this));
		btnTerm2.setOnClickListener(new TermTerm2ClickListener(this));
		btnTerm3.setOnClickListener(new TermTerm3ClickListener(this));
		btnSubmit.setOnClickListener(new TermAgreeClickListener(this));
		btnClose.setOnClickListener(new TermCloseClickListener(this));
	}
}
