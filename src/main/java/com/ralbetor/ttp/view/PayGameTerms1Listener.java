/*
 * Click handler that builds intent 16 from the pay-game activity's cTTPView, adds a title and a
 * page address as extras, and starts it from that activity.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class                         PayGameTerms1Listener implements View.OnClickListener
{
  private TTPActPayGame	activity;
 
  /**
   * Instantiates a new pay game terms1 listener.
   *
   * @param mainActivity the main activity
   */
  PayGameTerms1Listener(TTPActPayGame mainActivity)
  {
    this.activity = mainActivity;
  } 
  
  
  @Override
  public final void onClick(View v)
  {
    Intent webIntent = activity.cTTPView.GetIntent(16);
    // The title's resource id is looked up by name at run time through cTTPView, then turned into
    // localized text by the activity.
    webIntent.putExtra("WebTitle", activity.getString(activity.cTTPView.getStringId("ttp_title_term1")));
    webIntent.putExtra("WebUrl", "http://m.paysite.example/App/Terms1.htm");
    activity.startActivity(webIntent);
  }
}
