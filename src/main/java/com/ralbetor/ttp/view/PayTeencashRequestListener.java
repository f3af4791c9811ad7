package com.ralbetor.ttp.view;

import android.view.View;

final class                        PayTeencashRequestListener implements View.OnClickListener
{
  private TTPActPayTeencash	activity;
 
  /**
   * Instantiates a new pay teencash request listener.
   *
   * @param mainActivity the main activity
   */
  PayTeencashRequestListener(TTPActPayTeencash mainActivity)
  {
    this.activity = mainActivity;
  }
   
  
  @Override
  public final void onClick(View v)
  {
    TTPActPayTeencash.requestAuth(activity);
  }
}
