/*
 * Drives the phone payment screen on the thread that created it. Messages 1 and 2 show and close a
 * progress dialog that cannot be cancelled, 50 starts a payment, 51 turns payResult into the
 * result page, 70 starts user registration, and 93 toasts resultMsg. When the "Kids" preference is
 * "Y", a payment first goes through the birth check dialog.
 */
package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class PayPhoneHandler extends Handler {

	TTPActPayPhone phone;

	PayPhoneHandler(TTPActPayPhone phone) {
		super();
		this.phone = phone;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {

		case 1: {

			phone.progressDialog = ProgressDialog.show(phone, null,
					phone.loadingMsg, true);

			break;
		}
		case 2: {

			// The null check lets 2 arrive before any dialog was shown.
			if (phone.progressDialog != null)
				phone.progressDialog.dismiss();

			break;
		}
		case 50: {

			// While busy is set, a pay request is ignored.
			if (!phone.busy) {

				if (phone.session.getPref("Kids").equals("Y")) {

					View view = phone.cTTPView.createKidsView();

					final EditText et_jumin = (EditText) view
							.findViewById(phone.cTTPView
									.getViewId("ttp_et_jumin"));

					DialogBuilder initBuilder = new DialogBuilder(phone,
							phone.cTTPView);

					initBuilder
							.setTitle(phone.cTTPView
									.getStringId("ttp_title_setting_kids"))
							.setContent(view)
							.setPositiveButton(
									phone.cTTPView.getStringId("ttp_btn_ok"),
									new BirthConfirmListener(this,
											et_jumin))
							.setNegativeButton(
									phone.cTTPView.getStringId("ttp_btn_cancel"),
									new BirthCancelListener(this));

					initBuilder.create().show();

					// Breaking here means the pay thread starts only after BirthConfirmListener
					// accepts the entry.
					break;
				}

				// start pay thread.
				new PayPhonePayThread(phone).start();
			}

			break;
		}
		case 51: {

			// parse pay result and send to view page.
			Bundle bundle = new Bundle();
			bundle.putString("PayGubun", "Pay");
			bundle.putString("PayType", "1");

			// With no result, a failure with code 99 and the generic data error is reported, and
			// ORDER_NO is left out.
			if (phone.payResult == null) {
				bundle.putString("RESULT_CODE", "99");
				bundle.putString("ResultMsg", phone.cTTPView
						.getString("ttp_msg_pay_result_failure"));
				bundle.putString("Reason", phone.cTTPView
						.getString("ttp_msg_error_data"));
			} else {
				bundle.putString("RESULT_CODE", phone.payResult.code);
				bundle.putString("ResultMsg", phone.payResult.message);
				bundle.putString("Reason", phone.payResult.exceptionMessage);
				bundle.putString("ORDER_NO", phone.payResult.returnValue1);
			}

			// show result page.
			Intent i = phone.cTTPView.GetIntent(27);
			i.putExtras(bundle);
			// Finishing right after this means the result page replaces this screen.
			phone.startActivity(i);

			// finish to close activity view.
			phone.finish();

			break;
		}
		case 70: {

			// make user add request.
			new PayPhoneUserAddThread(phone).start();

			break;
		}
		case 93: {

			// show error message to user.
			Toast.makeText(phone.getApplicationContext(), phone.resultMsg,
					Toast.LENGTH_SHORT).show();

			break;
		}

		default:
			break;
		}
	}
}
