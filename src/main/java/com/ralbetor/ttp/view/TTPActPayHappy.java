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

/** 해피머니상품권 결제: 아이디 로그인 후 결제 */
public class TTPActPayHappy extends TTPActBase
{
	String payParams,
		   cpSeq,
		   payFrom,
		   loadingMessage,
		   errorMessage,
		   balance;

	boolean loggedIn;

	PaymentDetails payResult;

	EditText idEdit,
			 pwEdit;

	TextView balanceText;

	View loginLayout,
		 payLayout;

	Button loginButton;

	CheckBox saveIdCheck,
			 term1Check,
			 term2Check;

	Handler messageHandler = new HappyHandler(this);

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
			payParams = session.getPref("PayParam");
			cpSeq = session.getPref("PayCPSeq");
			payFrom = session.getPref("PayFrom");

			idEdit = (EditText)findViewById(cTTPView.getViewId("ttp_et_id"));
			pwEdit = (EditText)findViewById(cTTPView.getViewId("ttp_et_pw"));
			loginLayout = findViewById(cTTPView.getViewId("ttp_ll_login"));
			payLayout = findViewById(cTTPView.getViewId("ttp_ll_cash"));
			balanceText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_cash"));
			loginButton = (Button)findViewById(cTTPView.getViewId("ttp_btn_login"));
			saveIdCheck = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_save_id"));
			term1Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term1"));
			term2Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term2"));

			idEdit.setText(session.getPref("IDHappy"));
			((TextView)findViewById(cTTPView.getViewId("ttp_tv_price"))).setText(CoreUtils.formatWonFromString(session.getPref("PayPrice")));
			loginButton.setOnClickListener(new HappyLoginClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_logout")).setOnClickListener(new HappyResetClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_pay")).setOnClickListener(new HappyConfirmClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail1")).setOnClickListener(new HappyTerm1ClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_detail2")).setOnClickListener(new HappyTerm2ClickListener(this));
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

	// 로그인 입력을 확인한다; 약관 동의는 저장된 앱 키가 아직 없을 때만 필요하다.
	final void login()
	{
		int messageId;

		if(idEdit.getText().toString().equals(""))
			messageId = cTTPView.getStringId("ttp_msg_valid_empty_id");
		else if(pwEdit.getText().toString().equals(""))
			messageId = cTTPView.getStringId("ttp_msg_valid_empty_password");
		else if(!session.hasAppKey() && (!term1Check.isChecked() || !term2Check.isChecked()))
			messageId = cTTPView.getStringId("ttp_msg_term_not_agree");
		else
			messageId = 0;

		if(messageId == 0)
			messageHandler.sendEmptyMessage(session.hasAppKey() ? 57 : 70);
		else
			Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
	}

	// 결제 전에 로그인해야 한다.
	final void confirm()
	{
		if(loggedIn)
			messageHandler.sendEmptyMessage(50);
		else
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_valid_login"), Toast.LENGTH_SHORT).show();
	}
}
