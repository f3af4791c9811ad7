package com.ralbetor.ttp.view;

import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.data.PaymentDetails;

/** 휴대폰 결제: 등록된 사용자는 바로 결제, 아니면 주민번호로 등록 후 결제 */
public class TTPActPayPhone extends TTPActBase
{
	String payData,
		   payFrom,
		   jumin,
		   loadingMsg,
		   resultMsg;

	boolean busy;

	PaymentDetails payResult;

	EditText juminInput;

	Handler handler = new PayPhoneHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		busy = false;
		loadingMsg = "";
		resultMsg = "";
		jumin = getIntent().getStringExtra("REG_JUMIN");
		if(jumin == null)
			jumin = "";

		try
		{
			payData = session.getPref("PayParam");
			payFrom = session.getPref("PayFrom");

			juminInput = (EditText)findViewById(cTTPView.getViewId("ttp_et_jumin"));
			juminInput.setText(jumin);
			((TextView)findViewById(cTTPView.getViewId("ttp_tv_phone"))).setText(session.getPhoneNumber());
			((TextView)findViewById(cTTPView.getViewId("ttp_tv_price"))).setText(CoreUtils.formatWonFromString(session.getPref("PayPrice")));
			findViewById(cTTPView.getViewId("ttp_btn_pay")).setOnClickListener(new PayPhoneRetryListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_register")).setOnClickListener(new PayPhoneRegisterListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail1")).setOnClickListener(new PayPhoneTerms1Listener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail2")).setOnClickListener(new PayPhoneTerms2Listener(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		retryPhonePay();
	}

	@Override
	public void onBackPressed()
	{
		busy = true;
		finish();
	}

	// A registered user pays at once; otherwise the user is registered with the jumin first.
	final void retryPhonePay()
	{
		handler.sendEmptyMessage(session.hasJumin() ? 50 : 70);
	}
}
