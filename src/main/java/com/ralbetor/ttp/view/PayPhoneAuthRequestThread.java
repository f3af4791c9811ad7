/*
 * Asks the server in the background to send an authentication SMS, passing the entered phone,
 * Jumin and provider plus CPSeq and price. On response code 100 it saves returnValue1 as the
 * ServerInfo preference, which the verify and pay threads later send back, and it posts nothing
 * further. Any other outcome ends in a toast.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.PaymentDetails;

final class                        PayPhoneAuthRequestThread extends Thread
{
  private TTPActPayPhoneAuth       activity;
  
  /**
   * Instantiates a new pay phone auth request thread.
   *
   * @param mainActivity the main activity
   */
  public PayPhoneAuthRequestThread(TTPActPayPhoneAuth mainActivity)
  {
    this.activity = mainActivity;
  }
  
  @Override
  public final void run()
  {
  	PaymentDetails authView = null;
    
    activity.loadingMsg = activity.cTTPView.getString("ttp_msg_loading_request_auth");
    activity.handler.sendEmptyMessage(1);
    
    try {
      String param = "Phone="+activity.phoneInput.getText().toString()+"&Jumin="+activity.juminInput.getText().toString()+"&Provider="+activity.providerSpinner.getSelectedItem().toString()+"&CPSeq="+activity.cpSeq+"&Price="+activity.price;
      String Pparam = CryptoUtil.encrypt("PHONE_AUTH_KEY_PLACEHOLDER", param);
      Document document = ApiClient.fetchDocument("https://api.paysite.example/Payment/PhoneAuthSms.aspx?P="+Pparam);
      authView = (document == null) ? null : UserManager.parseResponse(document);
      
      if( authView != null && authView.code.equals("100") )
      {
        activity.session.savePref("ServerInfo", authView.returnValue1);
        // Returning inside try still runs the finally block, so the dialog is dismissed but no
        // toast is posted.
        return;
      }     
    } catch(Exception e) {
      e.printStackTrace();
    }
    finally{
      activity.handler.sendEmptyMessage(2);
    }
    
    // The server's message is preferred. A null response, an exception or an empty message falls
    // back to ttp_msg_error_data.
    if( authView != null && authView.message != null && !authView.message.equals("") )
      activity.resultMsg = authView.message;
    else
      activity.resultMsg = activity.cTTPView.getString("ttp_msg_error_data");

    activity.handler.sendEmptyMessage(93);
  }
}
