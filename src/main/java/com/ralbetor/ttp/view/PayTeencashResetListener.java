/*
 * Returns the Teencash screen to its logged-out state, undoing what code 60 in PayTeencashHandler
 * shows. It hides the cash and pay boxes, shows the login box, and clears the stored ID, password
 * and code.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class                        PayTeencashResetListener  implements View.OnClickListener
{
  private TTPActPayTeencash	activity;
 
  /**
   * Instantiates a new pay teencash reset listener.
   *
   * @param mainActivity the main activity
   */
  PayTeencashResetListener (TTPActPayTeencash mainActivity)
  {
    this.activity = mainActivity;
  } 
  
  @Override
  public final void onClick(View v)
  {
    activity.loggedIn = false;
    activity.cashBox.setVisibility(View.GONE);
    activity.payBox.setVisibility(View.GONE);
    activity.loginBox.setVisibility(View.VISIBLE);
    activity.idTeencash = "";
    activity.tempPassword = "";
    activity.tempCode = "";
    
    // The ID field is refilled from the IDTeencash preference, so an ID saved at login reappears,
    // while the password and coupon fields are emptied.
    activity.idInput.setText(activity.session.getPref("IDTeencash"));
    activity.passwordInput.setText("");
    activity.couponInput.setText("");
  }
}
