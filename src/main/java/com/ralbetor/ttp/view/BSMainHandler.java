package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * TTPActBSMain의 핸들러: 결제할 상품을 불러오고(10), 결제를 준비하고(11),
 * 구매를 끝내는 오류를 보여준다(90).
 */
final class BSMainHandler extends Handler {

	private TTPActBSMain main;

	BSMainHandler(TTPActBSMain main) {
		this.main = main;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			main.progressDialog = ProgressDialog.show(main, null, main.payNotice, true);
			break;
		case 2:
			if (main.progressDialog != null)
				main.progressDialog.dismiss();
			break;
		case 10:
			new PayInfoLoadThread(main).start();
			break;
		case 11:
			TTPActBSMain.preparePayment(main);
			break;
		case 90:
			new AlertDialog.Builder(main)
					.setTitle(main.cTTPView.getString("ttp_title_ttp"))
					.setMessage(main.errorMessage)
					.setCancelable(false)
					.setPositiveButton(main.cTTPView.getString("ttp_btn_ok"), new FinishOnClickListener(main))
					.show();
			break;
		}
	}
}
