package com.ralbetor.ttp.view;

import android.os.Handler;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.data.PaymentDetails;

/** 틴캐시 결제: 아이디 또는 쿠폰 번호로 잔액 조회 후 결제 */
public class TTPActPayTeencash extends TTPActBase
{
	String payParams,
		   cpSeq,
		   fValue,
		   price,
		   progressMessage,
		   message,
		   cashAmount,
		   idTeencash,
		   tempPassword,
		   tempCode,
		   userId,
		   userPw,
		   couponNo;

	boolean loggedIn;

	int loginType;

	PaymentDetails payResult;

	EditText idInput,
			 passwordInput,
			 couponInput;

	TextView cashText;

	LinearLayout loginBox,
				 cashBox,
				 payBox;

	CheckBox saveIdCheck,
			 term1Check,
			 term2Check;

	Handler handler = new PayTeencashHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		loggedIn = false;
		progressMessage = "";
		message = "";
		cashAmount = "";

		try
		{
			payParams = session.getPref("PayParam");
			cpSeq = session.getPref("PayCPSeq");
			price = session.getPref("PayPrice");
			fValue = session.getPref("PayFrom");

			idInput = (EditText)findViewById(cTTPView.getViewId("ttp_et_id"));
			passwordInput = (EditText)findViewById(cTTPView.getViewId("ttp_et_pw"));
			couponInput = (EditText)findViewById(cTTPView.getViewId("ttp_et_coupon_no"));
			loginBox = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_login"));
			cashBox = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_cash"));
			payBox = cashBox;
			cashText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_cash"));
			saveIdCheck = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_save_id"));
			term1Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term1"));
			term2Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term2"));

			idInput.setText(session.getPref("IDTeencash"));
			((TextView)findViewById(cTTPView.getViewId("ttp_tv_price"))).setText(CoreUtils.formatWonFromString(price));
			findViewById(cTTPView.getViewId("ttp_btn_inquiry")).setOnClickListener(new PayTeencashRequestListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_reinquiry")).setOnClickListener(new TeencashRefreshClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_logout")).setOnClickListener(new PayTeencashResetListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_pay")).setOnClickListener(new TeencashSubmitClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail1")).setOnClickListener(new TermsOneClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail2")).setOnClickListener(new TermsTwoClickListener(this));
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

	// 아이디와 비밀번호(로그인 유형 1) 또는 쿠폰 번호(2)로 조회; 약관 동의는 저장된 앱 키가 아직 없을 때만 필요하다.
	static void requestAuth(TTPActPayTeencash teencash)
	{
		String id = teencash.idInput.getText().toString();
		String password = teencash.passwordInput.getText().toString();
		String code = teencash.couponInput.getText().toString();
		int messageId;

		if(code.equals("") && id.equals(""))
			messageId = teencash.cTTPView.getStringId("ttp_msg_valid_empty_id");
		else if(code.equals("") && password.equals(""))
			messageId = teencash.cTTPView.getStringId("ttp_msg_valid_empty_password");
		else if(!teencash.session.hasAppKey() && (!teencash.term1Check.isChecked() || !teencash.term2Check.isChecked()))
			messageId = teencash.cTTPView.getStringId("ttp_msg_term_not_agree");
		else
			messageId = 0;

		if(messageId == 0)
		{
			teencash.loginType = code.equals("") ? 1 : 2;
			teencash.idTeencash = id;
			teencash.tempPassword = password;
			teencash.tempCode = code;
			teencash.refresh();
		}
		else
			Toast.makeText(teencash.getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
	}

	// 지난 조회 때 입력한 값으로 잔액을 다시 조회한다.
	final void refresh()
	{
		userId = idTeencash;
		userPw = tempPassword;
		couponNo = tempCode;
		handler.sendEmptyMessage(session.hasAppKey() ? 59 : 70);
	}

	// 결제 전에 잔액을 조회해야 한다.
	final void submitPayment()
	{
		if(loggedIn)
			handler.sendEmptyMessage(50);
		else
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_valid_inquiry"), Toast.LENGTH_SHORT).show();
	}
}
