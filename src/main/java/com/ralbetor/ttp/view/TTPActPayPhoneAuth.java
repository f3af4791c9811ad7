package com.ralbetor.ttp.view;

import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.data.PaymentDetails;

/** 휴대폰 본인인증 결제: 전화번호, 주민번호, 통신사로 SMS 인증 후 등록하고 결제 */
public class TTPActPayPhoneAuth extends TTPActBase
{
	static final String[] PROVIDERS = { "SKT", "KT", "LGU+" };

	String orderInfo,
		   payFrom,
		   cpSeq,
		   price,
		   encodedTid,
		   loadingMsg,
		   resultMsg;

	PaymentDetails payResult;

	TextView phoneInput;

	EditText juminInput,
			 otpInput;

	Spinner providerSpinner;

	CheckBox term1Check,
			 term2Check;

	Handler handler = new PayPhoneAuthHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		encodedTid = "";
		loadingMsg = "";
		resultMsg = "";

		try
		{
			orderInfo = session.getPref("PayParam");
			payFrom = session.getPref("PayFrom");
			cpSeq = session.getPref("PayCPSeq");
			price = session.getPref("PayPrice");

			phoneInput = (TextView)findViewById(cTTPView.getViewId("ttp_tv_phone"));
			juminInput = (EditText)findViewById(cTTPView.getViewId("ttp_et_jumin"));
			otpInput = (EditText)findViewById(cTTPView.getViewId("ttp_et_authno"));
			providerSpinner = (Spinner)findViewById(cTTPView.getViewId("ttp_sp_provider"));
			term1Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term1"));
			term2Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term2"));

			ArrayAdapter<String> providers = new ArrayAdapter<String>(this, cTTPView.getLayoutId("ttp_control_spinner_text"), PROVIDERS);
			providers.setDropDownViewResource(cTTPView.getLayoutId("ttp_control_spinner_item"));
			providerSpinner.setAdapter(providers);

			phoneInput.setText(session.getPhoneNumber());
			if(getIntent().getStringExtra("REG_JUMIN") != null)
				juminInput.setText(getIntent().getStringExtra("REG_JUMIN"));
			((TextView)findViewById(cTTPView.getViewId("ttp_tv_price"))).setText(CoreUtils.formatWonFromString(price));
			findViewById(cTTPView.getViewId("ttp_btn_request_auth")).setOnClickListener(new PayPhoneRequestAuthListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_auth")).setOnClickListener(new PayPhoneVerifyListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail1")).setOnClickListener(new PayPhoneAuthTerms1Listener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail2")).setOnClickListener(new PayPhoneAuthTerms2Listener(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	// SMS 요청 전에 전화번호, 주민번호, 약관 동의를 확인한다.
	static void requestAuth(TTPActPayPhoneAuth auth)
	{
		String jumin = auth.juminInput.getText().toString();
		int messageId;

		if(auth.phoneInput.getText().toString().equals(""))
			messageId = auth.cTTPView.getStringId("ttp_msg_error_mandatory");
		else if(jumin.length() != 13 || !CoreUtils.isNumeric(jumin) || !CoreUtils.isValidJumin(jumin))
			messageId = auth.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
		else if(!auth.term1Check.isChecked() || !auth.term2Check.isChecked())
			messageId = auth.cTTPView.getStringId("ttp_msg_term_not_agree");
		else
			messageId = 0;

		if(messageId == 0)
			auth.handler.sendEmptyMessage(55);
		else
			Toast.makeText(auth.getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
	}

	// SMS 인증번호는 요청해서 입력한 뒤에 확인한다.
	static void verifyAuth(TTPActPayPhoneAuth auth)
	{
		if(auth.session.getPref("ServerInfo").equals("") || auth.otpInput.getText().toString().equals(""))
			Toast.makeText(auth.getApplicationContext(), auth.cTTPView.getStringId("ttp_msg_valid_request_auth"), Toast.LENGTH_SHORT).show();
		else
			auth.handler.sendEmptyMessage(56);
	}
}
