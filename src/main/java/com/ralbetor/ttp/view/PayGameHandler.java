/*
 * Turns integer message codes into UI work on the shared TTPActPayGame activity, reading fields
 * such as payResult, balance and errorMessage from that activity at the moment each message is
 * handled. Codes 1 and 2 show and dismiss the progress dialog. Code 93 toasts errorMessage. Codes
 * 50, 59 and 70 start the pay, inquiry and user-add threads. Code 51 opens the result screen, and
 * 60 switches the screen to its logged-in state.
 */
package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralbetor.ttp.core.CoreUtils;

final class                        PayGameHandler extends Handler
{
	private TTPActPayGame          activity;

	/**
	 * Instantiates a new pay game handler.
	 *
	 * @param mainActivity the main activity
	 */
	PayGameHandler(TTPActPayGame mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
      switch(msg.what)
      {
        case 1:
          // The dialog reference is kept on the activity so that a later code 2 can dismiss it; a
          // second code 1 replaces the reference held there.
          activity.progressDialog = ProgressDialog.show(activity, null, activity.loadingMessage, true);
          break;

        case 2:
          // The null check lets a code 2 that arrives before any code 1 pass without failing.
          if(activity.progressDialog != null)
            activity.progressDialog.dismiss();
          break;
            
        case 93:
          Toast.makeText(activity.getApplicationContext(), activity.errorMessage, Toast.LENGTH_SHORT).show();
          break;
          
        case 50:
      	  new GamePayThread(activity).start();
          break;
          
        case 51:     
          // PayType is 4 here. A null payResult is reported as RESULT_CODE 99 with localized
          // failure text, and no ORDER_NO is put in the bundle.
          Bundle b = new Bundle();
          b.putString("PayGubun", "Pay");
          b.putString("PayType", "4");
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
          // AppMode BS selects intent 27 and any other mode selects intent 10. Calling finish
          // afterwards removes this screen, so back does not return to the paid screen.
          String mode = activity.session.getPref("AppMode");
          if( mode.equals("BS") )
            payEndIntent = activity.cTTPView.GetIntent(27);
          else
            payEndIntent = activity.cTTPView.GetIntent(10);
          payEndIntent.putExtras(b);
          activity.startActivity(payEndIntent);
          activity.finish();
        	break;
        	
        case 59:
        	new GameInquiryThread(activity).start();
        	break;
        	
        case 60:
          // Login has succeeded: the balance string is shown formatted as won, and the login panel
          // is swapped for the pay panel.
          activity.loggedIn = true;
          activity.balanceText.setText(CoreUtils.formatWonFromString(activity.balance));        
          activity.loginPanel.setVisibility(View.GONE);
          activity.payPanel.setVisibility(View.VISIBLE);
          break;
        	
        case 70:
          new GameUserAddThread(activity).start();
          break;
      }
    }
}
