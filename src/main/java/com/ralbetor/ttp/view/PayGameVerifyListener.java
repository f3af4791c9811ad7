package com.ralbetor.ttp.view;

import android.view.View;

final class                        PayGameVerifyListener implements View.OnClickListener
{
  private TTPActPayGame	activity;
 
  /**
   * Instantiates a new pay game verify listener.
   *
   * @param mainActivity the main activity
   */
  PayGameVerifyListener(TTPActPayGame mainActivity)
  {
    this.activity = mainActivity;
  }  
  
  @Override
  public final void onClick(View v)
  {
  	TTPActPayGame.verifyAuth(activity);
  }
}
