package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

/**
 * Opens the screen from GetIntent(14) without finishing this tab, so back returns here.
 */
final class                        PayTabIntentListener implements View.OnClickListener
{
  private TTPActPayTab	activity;
  
  /**
   * Instantiates a new pay tab intent listener.
   *
   * @param mainActivity the main activity
   */
  PayTabIntentListener(TTPActPayTab mainActivity)
  {
    this.activity = mainActivity;
  }  
  
  @Override
  public final void onClick(View v)
  {
    Intent settingIntent = activity.cTTPView.GetIntent(14);
    activity.startActivity(settingIntent);
  }
}
