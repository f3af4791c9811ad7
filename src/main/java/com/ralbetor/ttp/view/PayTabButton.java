package com.ralbetor.ttp.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

final class                        PayTabButton extends LinearLayout
{
	TTPActPayTab tab;
	public int index;
	private TextView label;
	
  /**
   * Instantiates a new pay tab button.
   *
   * @param mainActivity the main activity
   * @param context the context
   * @param name the name
   * @param pos the tab index
   */
  public PayTabButton(TTPActPayTab mainActivity, Context context, String name, int pos)
	{
		super(context);
		this.tab = mainActivity;
		this.index = pos;
		
		label = new TextView(context);
		LayoutParams titleParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		label.setLayoutParams(titleParam);
		label.setGravity(Gravity.CENTER);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		label.setTextColor(0xff454545);
		label.setText(name);
		label.setOnClickListener(new PayTabButtonClickListener(this));
		
		LayoutParams titleBarParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		titleBarParams.weight = 1;
		this.setLayoutParams(titleBarParams);
		this.setVerticalFadingEdgeEnabled(false);
		setNormalStyle();
		addView(label);
	}
	
	/**
	  * Sets the normal style.
	  */
	public final void setNormalStyle()
	{
	  label.setTextColor(0xff0186cb);
		this.setBackgroundResource(tab.cTTPView.getDrawableId("ttp_tab_nor"));
		this.setPadding(0, 0, 0, 0);
	}
	
	/**
	  * Sets the selected style.
	  */
	public final void setSelectedStyle()
	{
	  label.setTextColor(0xffffffff);
		this.setBackgroundResource(tab.cTTPView.getDrawableId("ttp_tab_sel"));
		this.setPadding(0, 0, 0, 0);
	}
}
