/*
 * Click handler that opens the same terms page as the pay-game screen does, but for the phone-auth
 * pay activity, whose cTTPView supplies intent 16.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class                        PayPhoneAuthTerms1Listener implements View.OnClickListener
{
  private TTPActPayPhoneAuth	activity;
 
  /**
   * Instantiates a new pay phone auth terms1 listener.
   *
   * @param mainActivity the main activity
   */
  PayPhoneAuthTerms1Listener(TTPActPayPhoneAuth mainActivity)
  {
    // The activity is kept for the listener's whole life, because each click reads its cTTPView
    // and starts the intent from it.
    this.activity = mainActivity;
  }  
  
  @Override
  public final void onClick(View v)
  {
    Intent webIntent = activity.cTTPView.GetIntent(16);
    webIntent.putExtra("WebTitle", activity.getString(activity.cTTPView.getStringId("ttp_title_term1")));
    webIntent.putExtra("WebUrl", "http://m.paysite.example/App/Terms1.htm");
    activity.startActivity(webIntent);
  }
}
