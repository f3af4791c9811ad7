package com.ralbetor.ttp.view;

import android.view.View;

final class                      PayPhoneRequestAuthListener implements View.OnClickListener
{
  private TTPActPayPhoneAuth	activity;
 
  /**
   * Instantiates a new pay phone request auth listener.
   *
   * @param mainActivity the main activity
   */
  PayPhoneRequestAuthListener(TTPActPayPhoneAuth mainActivity)
  {
    this.activity = mainActivity;
  }  
  
  @Override
  public final void onClick(View v)
  {
    TTPActPayPhoneAuth.requestAuth(activity);
  }
}
