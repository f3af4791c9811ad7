/*
 * Runs a password prompt: setup reads the "PasswordType" extra, binds the input, auto-login
 * checkbox and buttons, and loads the stored password from the session. If any setup step throws,
 * the screen shows an error toast and closes. checkPassword then checks the entered text against
 * that stored value and, on a match, returns RESULT_OK to the caller.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class TTPActPassword extends TTPActBase
{
    EditText passwordInput;
    CheckBox autoLoginCheck;
    private LinearLayout autoLoginBox;
    String passwordType,
           savedPassword;

    private Handler handler = new PasswordKeyboardHandler(this);

    @Override
    protected void StartTTPActivity()
    {
        super.StartTTPActivity();

        Bundle bundle = getIntent().getExtras();
        // The "PasswordType" extra must be present. If it is null, the equals call below throws
        // inside the try, so the screen closes with the error toast.
        passwordType = bundle.getString("PasswordType");

        try
        {
            autoLoginBox = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_autologin"));

            passwordInput = (EditText)findViewById(cTTPView.getViewId("ttp_et_password"));
            autoLoginCheck = (CheckBox)findViewById(cTTPView.getViewId("ttp_cb_autologin"));

            Button confirmBtn = (Button)findViewById(cTTPView.getViewId("ttp_btn_ok"));
            Button closeBtn = (Button)findViewById(cTTPView.getViewId("ttp_btn_cancel"));

            // Only type "A" shows the auto-login row; other types leave it as the layout defines
            // it.
            if(passwordType.equals("A"))
                autoLoginBox.setVisibility(LinearLayout.VISIBLE);

            confirmBtn.setOnClickListener(new PasswordConfirmListener(this));
            closeBtn.setOnClickListener(new PasswordCloseListener(this));

            // This stored value is what checkPassword compares the input against.
            savedPassword = session.getTtpPassword();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The early return in the catch block means this delayed message is sent only after setup
        // succeeded.
        handler.sendEmptyMessageDelayed(5, 200);
    }

    // Compares the entered password with the stored one and, for type "A", may enable auto login.
    static void checkPassword(TTPActPassword password)
    {
        // Trimming makes an input like " abc " match a stored "abc", and makes all-space input
        // count as empty.
        String input = password.passwordInput.getText().toString().trim();

        if(input.equals(""))
        {
            Toast.makeText(password.getApplicationContext(), password.cTTPView.getStringId("ttp_msg_valid_empty_password"), Toast.LENGTH_SHORT)
                    .show();
        }
        else if(!input.equals(password.savedPassword))
        {
            Toast.makeText(password.getApplicationContext(), password.cTTPView.getStringId("ttp_msg_valid_wrong_password"), Toast.LENGTH_SHORT)
                    .show();
        }
        else
        {
            if(password.passwordType.equals("A") && password.autoLoginCheck.isChecked())
                password.session.savePref("AutoLogin", "Y");

            // The result intent carries only the action of the intent that started this screen.
            password.setResult(RESULT_OK, new Intent(password.getIntent().getAction()));
            password.finish();
        }
    }
}
