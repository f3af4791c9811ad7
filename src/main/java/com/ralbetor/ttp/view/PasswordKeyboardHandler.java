/*
 * Handles messages for the password screen. On code 5 it gets the input method service and asks it
 * to show the soft keyboard for passwordInput, and it ignores every other code.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

final class PasswordKeyboardHandler extends Handler {
	private TTPActPassword activity;

    PasswordKeyboardHandler(TTPActPassword activity) {
		this.activity = activity;
	}
    
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 5: 
			((InputMethodManager)activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.passwordInput, 0);
			break;		
		default:
			break;
		}
	}
}
