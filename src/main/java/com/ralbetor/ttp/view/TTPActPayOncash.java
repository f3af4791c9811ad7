package com.ralbetor.ttp.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.data.PaymentDetails;

/** 온캐시 결제: 아이디(1) 또는 쿠폰 번호(2)로 잔액 조회 후 결제 */
public class TTPActPayOncash extends TTPActBase
{
	String orderPrefix,
		   cpSeq,
		   payFlag,
		   loadingMessage,
		   errorMessage,
		   balance,
		   couponInfo,
		   savedId,
		   savedPw,
		   couponNo;

	boolean loggedIn;

	int oncashType;

	PaymentDetails payResult;

	EditText idEdit,
			 pwEdit,
			 couponEdit;

	TextView balanceText;

	View loginLayout,
		 payLayout;

	Button resetButton;

	CheckBox saveIdCheck,
			 term1Check,
			 term2Check;

	Handler handler = new OncashHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		loggedIn = false;
		loadingMessage = "";
		errorMessage = "";
		balance = "";

		try
		{
			orderPrefix = session.getPref("PayParam");
			cpSeq = session.getPref("PayCPSeq");
			payFlag = session.getPref("PayFrom");

			idEdit = (EditText)findViewById(cTTPView.getViewId("ttp_et_id"));
			pwEdit = (EditText)findViewById(cTTPView.getViewId("ttp_et_pw"));
			couponEdit = (EditText)findViewById(cTTPView.getViewId("ttp_et_coupon_no"));
			loginLayout = findViewById(cTTPView.getViewId("ttp_ll_login"));
			payLayout = findViewById(cTTPView.getViewId("ttp_ll_cash"));
			balanceText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_cash"));
			resetButton = (Button)findViewById(cTTPView.getViewId("ttp_btn_reinquiry"));
			saveIdCheck = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_save_id"));
			term1Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term1"));
			term2Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term2"));

			idEdit.setText(session.getPref("IDOncash"));
			((TextView)findViewById(cTTPView.getViewId("ttp_tv_price"))).setText(CoreUtils.formatWonFromString(session.getPref("PayPrice")));
			findViewById(cTTPView.getViewId("ttp_btn_inquiry_account")).setOnClickListener(new OncashLoginClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_inquiry_coupon")).setOnClickListener(new OncashConfirmClickListener(this));
			resetButton.setOnClickListener(new OncashResetClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_pay")).setOnClickListener(new OncashPayClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail1")).setOnClickListener(new OncashTerm1ClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail2")).setOnClickListener(new OncashTerm2ClickListener(this));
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

	// 아이디와 비밀번호로 조회.
	final void login()
	{
		int messageId;

		if(idEdit.getText().toString().equals(""))
			messageId = cTTPView.getStringId("ttp_msg_valid_empty_id");
		else if(pwEdit.getText().toString().equals(""))
			messageId = cTTPView.getStringId("ttp_msg_valid_empty_password");
		else
			messageId = 0;

		inquire(1, messageId, idEdit.getText().toString(), pwEdit.getText().toString(), "");
	}

	// 쿠폰 번호로 조회.
	final void confirm()
	{
		int messageId = couponEdit.getText().toString().equals("") ? cTTPView.getStringId("ttp_msg_valid_coupon") : 0;

		inquire(2, messageId, "", "", couponEdit.getText().toString());
	}

	// 약관 동의는 저장된 앱 키가 아직 없을 때만 필요하다.
	private void inquire(int type, int messageId, String id, String password, String coupon)
	{
		if(messageId == 0 && !session.hasAppKey() && (!term1Check.isChecked() || !term2Check.isChecked()))
			messageId = cTTPView.getStringId("ttp_msg_term_not_agree");

		if(messageId == 0)
		{
			oncashType = type;
			savedId = id;
			savedPw = password;
			couponNo = coupon;
			handler.sendEmptyMessage(session.hasAppKey() ? 59 : 70);
		}
		else
			Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
	}

	// 결제 전에 잔액을 조회해야 한다.
	final void pay()
	{
		if(loggedIn)
			handler.sendEmptyMessage(50);
		else
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_valid_inquiry"), Toast.LENGTH_SHORT).show();
	}
}
