package com.ralbetor.ttp.view;

import android.view.View;

final class                        PayGameRequestListener implements View.OnClickListener
{
  private TTPActPayGame	activity;
 
  /**
   * Instantiates a new pay game request listener.
   *
   * @param mainActivity the main activity
   */
  PayGameRequestListener(TTPActPayGame mainActivity)
  {
    this.activity = mainActivity;
  }
   
  
  @Override
  public final void onClick(View v)
  {
  	TTPActPayGame.requestAuth(activity);
  }
}
