package com.ralbetor.ttp.view;

import android.view.View;

final class                        PayPhoneVerifyListener implements View.OnClickListener
{
  private TTPActPayPhoneAuth	activity;
 
  /**
   * Instantiates a new pay phone verify listener.
   *
   * @param mainActivity the main activity
   */
  PayPhoneVerifyListener(TTPActPayPhoneAuth mainActivity)
  {
    this.activity = mainActivity;
  }  
  
  @Override
  public final void onClick(View v)
  {
    TTPActPayPhoneAuth.verifyAuth(activity);
  }
}
