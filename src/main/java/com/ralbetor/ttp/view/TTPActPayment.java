package com.ralbetor.ttp.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralbetor.ttp.core.CoreUtils;

/** 결제 (또는 결제 취소) 결과. 닫으면 결과 코드와 주문 번호를 돌려준다 */
public class TTPActPayment extends TTPActBase
{
	String resultCode,
		   orderNo;

	Handler handler = new PaymentHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		Bundle extras = getIntent().getExtras();
		resultCode = extras.getString("RESULT_CODE", "");
		orderNo = extras.getString("ORDER_NO", "");
		boolean success = resultCode.equals("100");
		boolean cancel = "Cancel".equals(extras.getString("PayGubun"));

		((TextView)findViewById(cTTPView.getViewId("ttp_tv_title_center"))).setText(cTTPView.getString("ttp_title_payment"));
		Button settingButton = (Button)findViewById(cTTPView.getViewId("ttp_btn_title_right"));
		settingButton.setText(cTTPView.getString("ttp_btn_setting"));
		settingButton.setOnClickListener(new PaymentSettingClickListener(this));
		((TextView)findViewById(cTTPView.getViewId("ttp_tv_cp_name"))).setText(extras.getString("CPName", session.getPref("PayCPName")));
		((TextView)findViewById(cTTPView.getViewId("ttp_tv_price"))).setText(CoreUtils.formatWonFromString(extras.getString("Price", session.getPref("PayPrice"))));
		((TextView)findViewById(cTTPView.getViewId("ttp_tv_result_msg"))).setText(extras.getString("ResultMsg", ""));
		((TextView)findViewById(cTTPView.getViewId("ttp_tv_reason"))).setText(extras.getString("Reason", ""));
		((TextView)findViewById(cTTPView.getViewId("ttp_tv_msg"))).setText(cTTPView.getString(cancel
				? (success ? "ttp_msg_pay_cancel_success" : "ttp_msg_pay_cancel_failure")
				: (success ? "ttp_msg_pay_success" : "ttp_msg_pay_failure")));
		if(!success)
			findViewById(cTTPView.getViewId("ttp_ll_reason")).setVisibility(View.VISIBLE);
		findViewById(cTTPView.getViewId("ttp_btn_close")).setOnClickListener(new PaymentSubmitClickListener(this));
	}

	@Override
	public void onBackPressed()
	{
		submitPayment();
	}

	// Hands the result to the screen that started the payment and closes.
	final void submitPayment()
	{
		Intent intent = new Intent(getIntent().getAction());
		intent.putExtra("RESULT_CODE", resultCode);
		intent.putExtra("ORDER_NO", orderNo);
		setResult(RESULT_OK, intent);
		handler.sendEmptyMessage(33);
	}
}
