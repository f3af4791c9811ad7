/*
 * Dispatches message codes from the phone-authentication worker threads to UI actions on
 * TTPActPayPhoneAuth. Code 55 sends the SMS request, and 56 verifies the entered OTP. A successful
 * verify posts 70 to register the user, registration posts 50 to pay, and payment posts 51 to open
 * the result screen. Codes 1, 2 and 93 show the progress dialog, dismiss it and toast resultMsg.
 */
package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class                        PayPhoneAuthHandler extends Handler
{
  private TTPActPayPhoneAuth       activity;
  
  /**
   * Instantiates a new pay phone auth handler.
   *
   * @param mainActivity the main activity
   */
  PayPhoneAuthHandler(TTPActPayPhoneAuth mainActivity)
  {
    this.activity = mainActivity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch(msg.what)
    {
      case 1:
        // Each worker thread sets loadingMsg just before it posts code 1, so the dialog shows that
        // step's text.
        activity.progressDialog = ProgressDialog.show(activity, null, activity.loadingMsg, true);
        break;

      case 2:
        if(activity.progressDialog != null)
          activity.progressDialog.dismiss();
        break;

      case 93:
        Toast.makeText(activity.getApplicationContext(), activity.resultMsg, Toast.LENGTH_SHORT).show();
        break;
        
      case 50:
      	new PayPhoneAuthPayThread(activity).start();
        break;
        
      case 51:     
        Bundle b = new Bundle();
        b.putString("PayGubun", "Pay");
        // PayType is 1 for this flow. A null payResult, which the pay thread sets when no document
        // came back, becomes RESULT_CODE 99 with no ORDER_NO.
        b.putString("PayType", "1");
        b.putString("Y", "Y");
        if( activity.payResult == null )
        {
          b.putString("RESULT_CODE", "99");
          b.putString("ResultMsg", activity.cTTPView.getString("ttp_msg_pay_result_failure"));
          b.putString("Reason", activity.cTTPView.getString("ttp_msg_error_data"));
        }
        else
        {
          b.putString("RESULT_CODE", activity.payResult.code);
          b.putString("ResultMsg", activity.payResult.message);
          b.putString("Reason", activity.payResult.exceptionMessage);
          b.putString("ORDER_NO", activity.payResult.returnValue1);
        }
        
        Intent payEndIntent;
        String mode = activity.session.getPref("AppMode");
        // AppMode BS routes to intent 27 and any other mode routes to intent 10. Finishing
        // afterwards takes this screen off the back stack.
        if( mode.equals("BS") )
          payEndIntent = activity.cTTPView.GetIntent(27);
        else
          payEndIntent = activity.cTTPView.GetIntent(10);
        payEndIntent.putExtras(b);
        activity.startActivity(payEndIntent);
        activity.finish();
      	break;
      	
      case 55:
      	new PayPhoneAuthRequestThread(activity).start();
      	break;
        
  	  case 56:
      	new PayPhoneAuthVerifyThread(activity).start();
  	    break;
  
  	  case 70:
      	new PayPhoneAuthUserAddThread(activity).start();
  	    break;
    }
  }
}
