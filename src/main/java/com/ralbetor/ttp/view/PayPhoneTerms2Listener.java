/*
 * Opens the second terms page in the web screen given by intent 16, passing a title looked up by
 * resource name and a fixed page address. TTPActPayPhone is not finished, so back returns to it.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class                      PayPhoneTerms2Listener implements View.OnClickListener
{
  private TTPActPayPhone	activity;
 
  /**
   * Instantiates a new pay phone terms listener2.
   *
   * @param mainActivity the main activity
   */
  PayPhoneTerms2Listener(TTPActPayPhone mainActivity)
  {
    this.activity = mainActivity;
  }  
  
  @Override
  public final void onClick(View v)
  {
    Intent webIntent = activity.cTTPView.GetIntent(16);
    webIntent.putExtra("WebTitle", activity.getString(activity.cTTPView.getStringId("ttp_title_term2")));
    webIntent.putExtra("WebUrl", "http://m.paysite.example/App/Terms2.htm");
    activity.startActivity(webIntent);
  }
}
