/*
 * Runs a zipcode search screen. A keyword box starts a search both from its editor action and from
 * the search button, and message 5 is posted to ZipcodeHandler after start. showZipcodeList fills
 * the list from zipcodeResult, one row per SimpleOption. Each row's select button gets a listener
 * holding this activity and that option.
 */
package com.ralbetor.ttp.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralbetor.ttp.data.ZipcodeListResult;
import com.ralbetor.ttp.data.SimpleOption;

public class TTPActZipcode extends TTPActBase {
	
	EditText keywordEdit;
	LinearLayout contentsList;
	
	InputMethodManager inputMethodManager;
	
	/**
	 * Holds the latest search result and is read by showZipcodeList.
	 */
	ZipcodeListResult zipcodeResult;
	
	Handler handler = new ZipcodeHandler(this);
	
	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();
		
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		keywordEdit = (EditText)findViewById(cTTPView.getViewId("ttp_et_keyword"));
		contentsList = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_contents_list"));
		
		Button btnSearch = (Button)findViewById(cTTPView.getViewId("ttp_btn_search"));
		keywordEdit.setOnEditorActionListener(new ZipcodeEditorActionListener(this));
		btnSearch.setOnClickListener(new ZipcodeSearchClickListener(this));
		
		// Message 5 reaches ZipcodeHandler 200 ms later, after the widgets and listeners above are
		// set.
		handler.sendEmptyMessageDelayed(5, 200);
	}
	
	// Fills the list with the search result, one selectable row per zipcode
	static void showZipcodeList(TTPActZipcode zipcode) {
		// Clearing first makes each search replace the list instead of appending to it.
		zipcode.contentsList.removeAllViews();
		
		for(int i=0; i<zipcode.zipcodeResult.zipcodes.size(); ++i) {
			SimpleOption zipcodeInfo = (SimpleOption)zipcode.zipcodeResult.zipcodes.get(i);
			View view = zipcode.cTTPView.createSimpleOptionView(zipcodeInfo);
			
			((Button)view.findViewById(zipcode.cTTPView.getViewId("ttp_btn_select"))).setOnClickListener(new ZipcodeSelectClickListener(zipcode, zipcodeInfo));
			
			zipcode.contentsList.addView(view);
			// A divider follows every row, including the last one.
			zipcode.contentsList.addView(zipcode.cTTPView.createDivider(5));
		}
		
		// The contents are shown only after every row has been added.
		zipcode.showContentsView();
	}
}
