package com.ralbetor.ttp.view;

import android.view.View;

final class                        PayTabButtonClickListener implements View.OnClickListener
{
	private  PayTabButton 				  tabButton;

	/**
   * Instantiates a new pay tab button click listener.
   *
   * @param button the button
   */
  PayTabButtonClickListener(PayTabButton button)
	{
		tabButton = button;
  }

  @Override
  public final void onClick(View v)
  {
    tabButton.tab.selectTab(tabButton.index);
  }
}
