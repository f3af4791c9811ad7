/*
 * Sets up a login-then-pay screen driven by session prefs, in the same way as the book payment
 * screen. It reads the payment values, binds the form, prefills the ID saved under IDCulture,
 * shows the formatted price and attaches the button listeners. If setup fails, it shows a toast
 * and closes. The static validators post message 57, 70 or 50 to the handler, or show a toast with
 * the first failed check. Here the terms must be agreed only when no app key is stored.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.data.PaymentDetails;

public class TTPActPayCulture extends TTPActBase
{
	/**
	 * custId and certNo are reset to empty strings at start, along with the messages and balance.
	 */
	String payParam,
		   cpSeq,
		   payFrom,
		   errorMessage,
		   loadingMessage,
		   balance,
		   custId,
		   certNo;
	/**
	 * Starts false each time. validatePay requires it before posting the payment message.
	 */
	boolean loggedIn;
	PaymentDetails payData;
	EditText idInput,
		     passwordInput;
	TextView cashText;
	private TextView priceText;
	private String payPrice;
	CheckBox saveIdCheck,
		     term1Check,
		     term2Check;
	LinearLayout loginBox,
			termBox,
			cashBox;

	/**
	 * PayCultureHandler gets this activity and receives the messages posted by the validators.
	 */
	Handler handler = new PayCultureHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		errorMessage = "";
		loadingMessage = "";
		loggedIn = false;
		balance = "";
		custId = "";
		certNo = "";

		try
		{
			payParam = session.getPref("PayParam");
			cpSeq = session.getPref("PayCPSeq");
			session.getPref("PayCPName");
			payPrice = session.getPref("PayPrice");
			payFrom = session.getPref("PayFrom");

			idInput = (EditText)findViewById(cTTPView.getViewId("ttp_et_id"));
			passwordInput = (EditText)findViewById(cTTPView.getViewId("ttp_et_pw"));

			loginBox = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_login"));
			termBox = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_term"));
			cashBox = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_cash"));

			priceText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_price"));
			cashText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_cash"));

			saveIdCheck = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_save_id"));
			term1Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term1"));
			term2Check = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_term2"));

			Button confirmBtn = (Button)findViewById(cTTPView.getViewId("ttp_btn_login"));
			Button resetBtn = (Button)findViewById(cTTPView.getViewId("ttp_btn_logout"));
			Button payBtn = (Button)findViewById(cTTPView.getViewId("ttp_btn_pay"));
			Button term1Btn = (Button)findViewById(cTTPView.getViewId("ttp_btn_detail1"));
			Button term2Btn = (Button)findViewById(cTTPView.getViewId("ttp_btn_detail2"));

			// Prefills the ID saved under the IDCulture pref.
			idInput.setText(session.getPref("IDCulture"));
			priceText.setText(CoreUtils.formatWonFromString(payPrice));

			confirmBtn.setOnClickListener(new PayCultureConfirmListener(this));
			resetBtn.setOnClickListener(new PayCultureResetListener(this));
			payBtn.setOnClickListener(new PayCulturePayListener(this));
			term1Btn.setOnClickListener(new PayCultureTermsOneListener(this));
			term2Btn.setOnClickListener(new PayCultureTermsTwoListener(this));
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

	// Checks the login input; the terms only have to be agreed when no app key is stored yet.
	static void validateLogin(TTPActPayCulture culture)
	{
		// A messageId of 0 means the checks passed. The terms check is skipped when an app key
		// exists. For example, with an app key, both terms unchecked and ID and password filled
		// in, the check passes and message 57 is posted.
		int messageId;

		if(culture.idInput.getText().toString().equals(""))
			messageId = culture.cTTPView.getStringId("ttp_msg_valid_empty_id");
		else if(culture.passwordInput.getText().toString().equals(""))
			messageId = culture.cTTPView.getStringId("ttp_msg_valid_empty_password");
		else if(!culture.session.hasAppKey() && (!culture.term1Check.isChecked() || !culture.term2Check.isChecked()))
			messageId = culture.cTTPView.getStringId("ttp_msg_term_not_agree");
		else
			messageId = 0;

		if(messageId == 0)
		{
			// A stored app key leads to message 57, and no key leads to message 70.
			if(culture.session.hasAppKey())
				culture.handler.sendEmptyMessage(57);
			else
				culture.handler.sendEmptyMessage(70);
		}
		else
			Toast.makeText(culture.getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
	}

	// Checks the input, the terms and the login state before starting the payment.
	static void validatePay(TTPActPayCulture culture)
	{
		// The checks run in this order: ID, password, terms (only without an app key), then login
		// state. Only the first failure is shown, and success posts message 50.
		int messageId;

		if(culture.idInput.getText().toString().equals(""))
			messageId = culture.cTTPView.getStringId("ttp_msg_valid_empty_id");
		else if(culture.passwordInput.getText().toString().equals(""))
			messageId = culture.cTTPView.getStringId("ttp_msg_valid_empty_password");
		else if(!culture.session.hasAppKey() && (!culture.term1Check.isChecked() || !culture.term2Check.isChecked()))
			messageId = culture.cTTPView.getStringId("ttp_msg_term_not_agree");
		else if(!culture.loggedIn)
			messageId = culture.cTTPView.getStringId("ttp_msg_valid_login");
		else
			messageId = 0;

		if(messageId == 0)
			culture.handler.sendEmptyMessage(50);
		else
			Toast.makeText(culture.getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
	}
}
