/*
 * Runs on the handler's thread and turns the codes posted by the culture payment threads into UI
 * actions on the shared TTPActPayCulture. These actions are: showing or closing progress, starting
 * the pay, login or sign-up thread, applying a login, showing an error toast, or passing the pay
 * result to the next screen. Each worker sets loadingMessage, balance, payData or errorMessage
 * before posting, and the matching case reads that field.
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

final class PayCultureHandler extends Handler {
	private TTPActPayCulture culture;

    PayCultureHandler(TTPActPayCulture activity) {
		this.culture = activity;
	}
    
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1: 
			// Shows the loadingMessage that the posting thread set just before sending 1. The
			// dialog is kept in progressDialog so that code 2 can close it later.
			culture.progressDialog = ProgressDialog.show(culture, null, culture.loadingMessage, true);
			break;
		case 2: 
			if (culture.progressDialog != null)
				culture.progressDialog.dismiss();
			break;	
		case 50: // 결제 스레드 +
			new PayCulturePayThread(culture).start();
			break;
		case 51: // 결제 결과
			// The result bundle always carries PayType "3". When payData is missing, code "99" and
			// localized failure texts replace the server's code, message, reason and order number.
			Bundle bPlayResult = new Bundle();
			bPlayResult.putString("PayGubun", "Pay");
			bPlayResult.putString("PayType", "3");
			bPlayResult.putString("Y", "Y");
			if(culture.payData == null) {
				bPlayResult.putString("RESULT_CODE", "99");
				bPlayResult.putString("ResultMsg", culture.cTTPView.getString("ttp_msg_pay_result_failure"));
				bPlayResult.putString("Reason", culture.cTTPView.getString("ttp_msg_error_data"));
			} else {
				bPlayResult.putString("RESULT_CODE", culture.payData.code);
				bPlayResult.putString("ResultMsg", culture.payData.message);
				bPlayResult.putString("Reason", culture.payData.exceptionMessage);
				bPlayResult.putString("ORDER_NO", culture.payData.returnValue1);
			}
			Intent iPlayResult;
			// AppMode "BS" sends the result to the screen from intent 27, and any other mode sends
			// it to intent 10. The activity finishes after starting it.
			if (culture.session.getPref("AppMode").equals("BS")) {
				iPlayResult = culture.cTTPView.GetIntent(27);
			} else {
				iPlayResult = culture.cTTPView.GetIntent(10);
			}
			iPlayResult.putExtras(bPlayResult);
			culture.startActivity(iPlayResult);
			culture.finish();
			break;		
		case 57: // 컬처랜드 로그인 스레드
			new PayCultureLoginThread(culture).start();
			break;
		case 58: // 컬처랜드 로그인
			culture.loggedIn = true;
		    // balance comes as a raw string from the login thread and is formatted as won. The
		    // login and terms boxes are hidden and the cash box is shown.
		    culture.cashText.setText(CoreUtils.formatWonFromString(culture.balance));
			culture.loginBox.setVisibility(View.GONE);
			culture.termBox.setVisibility(View.GONE);
			culture.cashBox.setVisibility(View.VISIBLE);
			// The ID is saved under IDCulture only when the save-ID box is checked.
			if (culture.saveIdCheck.isChecked()) { culture.session.savePref("IDCulture", culture.idInput.getText().toString()); }
			break;
		case 70: // 컬처랜드 회원가입 스레드
			new PayCultureUserAddThread(culture).start();
			break;
		case 93:
			Toast.makeText(culture.getApplicationContext(), culture.errorMessage, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
