/*
 * Verifies the entered OTP in the background against the ServerInfo saved by the SMS request
 * thread. On code 100 it stores returnValue2 as encodedTid, which the pay thread sends as
 * EncodedTID, and posts 70 to start user registration. Otherwise it toasts the server message or a
 * generic error.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.PaymentDetails;

final class                        PayPhoneAuthVerifyThread extends Thread
{
  private TTPActPayPhoneAuth       activity;
  
  /**
   * Instantiates a new pay phone auth verify thread.
   *
   * @param mainActivity the main activity
   */
  public PayPhoneAuthVerifyThread(TTPActPayPhoneAuth mainActivity)
  {
    this.activity = mainActivity;
  }
  
  @Override
  public final void run()
  {
  	PaymentDetails authView = null;
    
    activity.loadingMsg = activity.cTTPView.getString("ttp_msg_loading_auth_verify");
    activity.handler.sendEmptyMessage(1);
    
    try {
      String param = "ServerInfo="+activity.session.getPref("ServerInfo")+"&OTP="+activity.otpInput.getText().toString();
      String Pparam = CryptoUtil.encrypt("PHONE_AUTH_KEY_PLACEHOLDER", param);
      Document document = ApiClient.fetchDocument("https://api.paysite.example/Payment/PhoneAuthSmsVerify.aspx?P="+Pparam);
      authView = (document == null) ? null : UserManager.parseResponse(document);
      
      if( authView != null && authView.code.equals("100") )
      {
        activity.encodedTid = authView.returnValue2;
        // encodedTid is set before 70 is posted because the chain that 70 starts ends in the pay
        // thread, which reads it.
        activity.handler.sendEmptyMessage(70);
        return;
      }     
    } catch(Exception e) {
      e.printStackTrace();
    }
    finally{
      // This runs on the success return as well, so message 2 is queued after 70.
      activity.handler.sendEmptyMessage(2);
    }
    
    // The server's message is used when it is non-empty. A null response or an exception falls
    // back to ttp_msg_error_data.
    if( authView != null && authView.message != null && !authView.message.equals("") )
      activity.resultMsg = authView.message;
    else
      activity.resultMsg = activity.cTTPView.getString("ttp_msg_error_data");

    activity.handler.sendEmptyMessage(93);
  }
}
