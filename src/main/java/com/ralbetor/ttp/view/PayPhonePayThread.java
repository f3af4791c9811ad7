/*
 * Sends the payment for TTPActPayPhone in the background. payData is encrypted with the session
 * communication key and sent together with the app key and payFrom, and the parsed reply is stored
 * in payResult. Code 51 is posted afterwards whether or not the request threw, so the handler
 * shows the result.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;

final class                        PayPhonePayThread extends Thread
{
  private TTPActPayPhone          activity;
  
  /**
  * Instantiates a new pay phone pay thread.
  *
  * @param mainActivity the main activity
  */
  public PayPhonePayThread(TTPActPayPhone mainActivity)
  {
    this.activity = mainActivity;
  }
  
  @Override
  public final void run()
  {    
    activity.loadingMsg = activity.cTTPView.getString("ttp_msg_loading_pay");
    activity.handler.sendEmptyMessage(1);
  	try {
  		String Pparam = CryptoUtil.encrypt(activity.session.getCommKey(), activity.payData);
  		Document document = ApiClient.fetchDocument("https://api.paysite.example/Payment/Do.aspx?A="+activity.session.getAppKey()+"&F="+activity.payFrom+"&P="+Pparam);
  		// A missing document stores null, which the handler turns into result code 99.
  		activity.payResult = (document == null) ? null : UserManager.parseResponse(document);
    } catch(Exception e) {
      e.printStackTrace();
    }
    finally{
      activity.handler.sendEmptyMessage(2);
    }
    // This is posted after the finally block, so the dialog is dismissed before the result screen
    // opens.
    activity.handler.sendEmptyMessage(51);
  }
}
