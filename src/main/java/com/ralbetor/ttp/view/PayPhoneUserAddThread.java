/*
 * Registers the TTPActPayPhone user in the background in two calls, register(0) and then
 * registerUser with the entered Jumin. Only when both return code 100 does it post 50 to start the
 * payment. Otherwise it toasts the latest response's message or a generic error.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

final class                PayPhoneUserAddThread extends Thread
{
  private TTPActPayPhone activity;
  
  /**
   * Instantiates a new pay phone user add thread.
   *
   * @param mainActivity the main activity
   */
  public PayPhoneUserAddThread(TTPActPayPhone mainActivity)
  {
    this.activity = mainActivity;
  }
  
  @Override
  public final void run()
  {
    PaymentDetails registView = null;
    
    activity.loadingMsg = activity.cTTPView.getString("ttp_msg_loading_user_add");
    activity.handler.sendEmptyMessage(1);
    
    try {
      
      registView = activity.session.register(0);
        
      //성공
      if( registView != null && registView.code.equals("100") )
      {     
        // This replaces the first response, so if this call fails, its own message is the one
        // shown.
        registView = activity.session.registerUser("", activity.juminInput.getText().toString(), "", "");
        //성공
        if( registView != null && registView.code.equals("100") )
        {
          activity.handler.sendEmptyMessage(50);
          // The finally block still posts 2 after this return, which dismisses the dialog.
          return;
        }        
      }
      
    } catch(Exception e) {
      e.printStackTrace();
    }
    finally{
      activity.handler.sendEmptyMessage(2);
    }
    
    // A null response or an exception falls back to ttp_msg_error_data.
    if( registView != null && registView.message != null && !registView.message.equals("") )
      activity.resultMsg = registView.message;
    else
      activity.resultMsg = activity.cTTPView.getString("ttp_msg_error_data");

    activity.handler.sendEmptyMessage(93);
  }
}
