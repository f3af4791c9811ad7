/*
 * Runs on the handler's thread and turns the codes posted by the book payment threads into UI
 * actions on the shared TTPActPayBook. These actions are: showing or closing the progress dialog,
 * starting the pay, login or sign-up thread, applying a login, showing an error toast, or passing
 * the pay result to the next screen. Each worker sets fields such as loadingMessage, balance,
 * payData or errorMessage before it posts a code, and the matching case reads them.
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

final class PayBookHandler extends Handler {
	private TTPActPayBook book;

    PayBookHandler(TTPActPayBook book) {
		this.book = book;
	}
    
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1: 
			// Shows loadingMessage, which the worker set just before posting 1. The dialog is kept
			// in progressDialog so that code 2 can close it.
			book.progressDialog = ProgressDialog.show(book, null, book.loadingMessage, true);
			break;
		case 2: 
			if (book.progressDialog != null)
				book.progressDialog.dismiss();
			break;	
		case 50: // 결제 스레드 +
			new PayBookPayThread(book).start();
			break;
		case 51: // 결제 결과
			// The result bundle always carries PayType "5". When payData is missing, code "99" and
			// localized failure texts take the place of the server's code, message and reason.
			Bundle bPlayResult = new Bundle();
			bPlayResult.putString("PayGubun", "Pay");
			bPlayResult.putString("PayType", "5");
			bPlayResult.putString("Y", "Y");
			if(book.payData == null) {
				bPlayResult.putString("RESULT_CODE", "99");
				bPlayResult.putString("ResultMsg", book.cTTPView.getString("ttp_msg_pay_result_failure"));
				bPlayResult.putString("Reason", book.cTTPView.getString("ttp_msg_error_data"));
			} else {
				bPlayResult.putString("RESULT_CODE", book.payData.code);
				bPlayResult.putString("ResultMsg", book.payData.message);
				bPlayResult.putString("Reason", book.payData.exceptionMessage);
				bPlayResult.putString("ORDER_NO", book.payData.returnValue1);
			}
			Intent iPlayResult;
			// AppMode "BS" sends the result to the screen from intent 27, and any other mode sends
			// it to intent 10. This activity then finishes.
			if (book.session.getPref("AppMode").equals("BS")) {
				iPlayResult = book.cTTPView.GetIntent(27);
			} else {
				iPlayResult = book.cTTPView.GetIntent(10);
			}
			iPlayResult.putExtras(bPlayResult);
			book.startActivity(iPlayResult);
			book.finish();
			break;		
		case 57: // 북릴렉스 로그인 스레드
			new PayBookLoginThread(book).start();
			break;
		case 58: // 북릴렉스 로그인
			book.loggedIn = true;
		    // balance is the raw string from the login response and is formatted as won for
		    // display. The login and terms boxes are hidden and the cash box is shown.
		    book.cashText.setText(CoreUtils.formatWonFromString(book.balance));
			book.loginBox.setVisibility(View.GONE);
			book.termBox.setVisibility(View.GONE);
			book.cashBox.setVisibility(View.VISIBLE);
			// The entered ID is saved under IDBook only when the save-ID box is checked.
			if (book.saveIdCheck.isChecked()) { book.session.savePref("IDBook", book.idInput.getText().toString()); }
			break;
		case 70: // 북릴렉스 회원가입 스레드
			new PayBookUserAddThread(book).start();
			break;
		case 93:
			Toast.makeText(book.getApplicationContext(), book.errorMessage, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
