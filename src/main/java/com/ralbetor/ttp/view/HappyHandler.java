package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.ralbetor.ttp.core.CoreUtils;

/**
 * Happymoney payment handler. Manages progress UI and message routing for TTPActPayHappy.
 * Starts the user add (70), login (57) and pay (50) threads, shows the login success screen (58)
 * and moves to the payment result screen (51).
 */
final class HappyHandler extends Handler {
	private TTPActPayHappy activity;
	
	HappyHandler(TTPActPayHappy activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		// progress bar
		case 1:
			// Indeterminate dialog showing the text the posting thread stored in loadingMessage
			// just before it sent 1.
			activity.progressDialog = ProgressDialog.show(activity, null, activity.loadingMessage, true);
			break;
		case 2:
			// Guarded because progressDialog stays null until a 1 has been handled.
			if(activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		// 형머니 사용자 추가 시작
		case 70 :
			// 사용자 추가 쓰레드 실행
			new HappyUserAddThread(activity).start();
			break;
		// 형머니 로그인 시작
		case 57 :
			// 로그인 쓰레드 실행
			new HappyLoginThread(activity).start();
			break;
		// 로그인 성공 화면 표시/ 아이디 저장
		case 58 :
			// HappyLoginThread stores balance before it posts 58, so the value is ready here.
			activity.loggedIn = true;
			activity.balanceText.setText(CoreUtils.formatWonFromString(activity.balance));
			activity.loginLayout.setVisibility(View.GONE);
			activity.loginButton.setVisibility(View.GONE);
			activity.payLayout.setVisibility(View.VISIBLE);
			// The ID is stored only when the save box is checked; the password is never saved
			// here.
			if(activity.saveIdCheck.isChecked()) activity.session.savePref("IDHappy", activity.idEdit.getText().toString());
			break;
		// 결제 시작
		case 50 :
			// 결제 쓰레드 실행
			new HappyPayThread(activity).start();
			break;
		// 결제 결과 화면 표시하기 위해 구매 완료/ 실패 Activity 로 이동
		case 51 :
			// HappyPay 보내는 데이터 설정
			Bundle bundle = new Bundle();
			bundle.putString("PayGubun", "Pay");
			bundle.putString("PayType", "6");
			bundle.putString("Y", "Y");
			// A null payResult (no document or an exception in the pay thread) is reported as code
			// "99" with generic failure texts.
			if(activity.payResult == null) {
				bundle.putString("RESULT_CODE", "99");
				bundle.putString("ResultMsg", activity.cTTPView.getString("ttp_msg_pay_result_failure"));
				bundle.putString("Reason", activity.cTTPView.getString("ttp_msg_error_data"));
			} else {
				bundle.putString("RESULT_CODE", activity.payResult.code);
				bundle.putString("ResultMsg", activity.payResult.message);
				bundle.putString("Reason", activity.payResult.exceptionMessage);
				bundle.putString("ORDER_NO", activity.payResult.returnValue1);
			}
			Intent intent = null;
			// 본업모드
			if(activity.session.getPref("AppMode").equals("BS")) {
				// BSPay response
				intent = activity.cTTPView.GetIntent(27);
			}
			// 알바모드
			else {
				// pay response
				intent = activity.cTTPView.GetIntent(10);
			}
			// The extras go to whichever screen AppMode selected; the payment activity then
			// finishes so back does not return to it.
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
			break;
		// 에러 메시지 표시
		case 93 :
			Toast.makeText(activity.getApplicationContext(), activity.errorMessage, Toast.LENGTH_SHORT).show();
			break;

	}
		
}
}
