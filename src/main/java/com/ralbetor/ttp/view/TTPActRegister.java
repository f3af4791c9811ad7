package com.ralbetor.ttp.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralbetor.ttp.core.CoreUtils;

/**
 * 사용자 등록: 이름, 주민번호, 비밀번호, 이메일. 이미 등록한 사용자는 주민번호와 새 비밀번호로 인증한다.
 */
public class TTPActRegister extends TTPActBase
{
	String progressMessage,
		   message,
		   jumin,
		   password,
		   recvSpec;

	// 주민번호, 이름, 비밀번호, 이메일
	EditText juminField,
			 nameField,
			 passwordField,
			 emailField;

	Handler handler = new RegisterHandler(this);

	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();

		progressMessage = "";
		message = "";
		recvSpec = "";

		try
		{
			juminField = (EditText)findViewById(cTTPView.getViewId("ttp_et_jumin"));
			nameField = (EditText)findViewById(cTTPView.getViewId("ttp_et_name"));
			passwordField = (EditText)findViewById(cTTPView.getViewId("ttp_et_password"));
			emailField = (EditText)findViewById(cTTPView.getViewId("ttp_et_email"));

			Bundle extras = getIntent().getExtras();
			if(extras != null)
			{
				nameField.setText(extras.getString("REG_NAME"));
				juminField.setText(extras.getString("REG_JUMIN"));
				emailField.setText(extras.getString("REG_EMAIL"));
			}

			findViewById(cTTPView.getViewId("ttp_btn_register")).setOnClickListener(new RegisterClickListener(this));
			findViewById(cTTPView.getViewId("ttp_btn_auth")).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					showAuthDialog();
				}
			});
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

	final void clearInputs()
	{
		juminField.setText("");
		passwordField.setText("");
	}

	// 등록 전에 이름, 주민번호, 4자리 비밀번호를 확인한다.
	static void startRegister(TTPActRegister register)
	{
		String name = register.nameField.getText().toString().trim();
		String jumin = register.juminField.getText().toString().trim();
		String password = register.passwordField.getText().toString();
		int messageId;

		if(name.length() == 0)
			messageId = register.cTTPView.getStringId("ttp_msg_valid_empty_name");
		else if(!CoreUtils.hasNoSpecialChars(name) || !CoreUtils.hasNoSpecialChars(register.emailField.getText().toString()))
			messageId = register.cTTPView.getStringId("ttp_msg_valid_special_char");
		else if(jumin.length() != 13 || !CoreUtils.isNumeric(jumin) || !CoreUtils.isValidJumin(jumin))
			messageId = register.cTTPView.getStringId("ttp_msg_valid_wrong_jumin");
		else if(password.length() != 4 || !CoreUtils.isNumeric(password))
			messageId = register.cTTPView.getStringId("ttp_msg_valid_wrong_password_length");
		else
			messageId = 0;

		if(messageId == 0)
			register.handler.sendEmptyMessage(70);
		else
			Toast.makeText(register.getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
	}

	// 이미 등록한 사용자: 주민번호와 새 비밀번호로 인증한다.
	final void showAuthDialog()
	{
		View view = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(cTTPView.getLayoutId("ttp_dialog_auth"), null);
		new DialogBuilder(this, cTTPView)
			.setTitle(cTTPView.getStringId("ttp_title_register_auth"))
			.setContent(view)
			.setPositiveButton(cTTPView.getStringId("ttp_btn_ok"), new JuminConfirmClickListener(this,
					(EditText)view.findViewById(cTTPView.getViewId("ttp_et_jumin")),
					(EditText)view.findViewById(cTTPView.getViewId("ttp_et_password")),
					(EditText)view.findViewById(cTTPView.getViewId("ttp_et_passwordc"))))
			.setNegativeButton(cTTPView.getStringId("ttp_btn_cancel"), new DismissDialogClickListener())
			.create().show();
	}
}
