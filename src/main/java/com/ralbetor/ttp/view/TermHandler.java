/*
 * Routes messages for TTPActTerm on the UI thread. Messages 1 and 2 show and dismiss the
 * registration progress dialog, and 70 starts TermDataThread. Message 71 shows errorMessage as a
 * toast, and 79 finishes the screen with RESULT_OK.
 */
package com.ralbetor.ttp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class TermHandler extends Handler {
	private TTPActTerm activity;
	
	TermHandler(TTPActTerm activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		// progress bar 출력
		case 1:
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(activity.cTTPView.getStringId("ttp_msg_loading_user_register")), true);
			break;
        // progress bar 종료
		case 2:
			if(activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		// 가입 시작
		case 70 :
			// 가입 쓰레드 실행
			new TermDataThread(activity).start();
			break;
		// 에러 메시지 표시
		case 71 :
			Toast.makeText(activity.getApplicationContext(), activity.errorMessage, Toast.LENGTH_SHORT).show();
			break;
		// 가입 성공 시 결과 반환 후 종료
		case 79 :
			// The result intent carries the same action as the intent that started this screen,
			// and no extras.
			Intent intent = new Intent(activity.getIntent().getAction());
			activity.setResult(Activity.RESULT_OK, intent);
   			activity.finish();
			break;
		}
		
	}
}
