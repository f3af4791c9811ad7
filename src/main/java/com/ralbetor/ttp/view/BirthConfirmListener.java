/*
 * Checks the birth entry typed into the kids dialog before a phone payment starts. The entry must
 * be six characters long, numeric, and equal to the decrypted "Jumin" preference. Any failure
 * shows the wrong-birth toast and leaves the dialog open; a match starts PayPhonePayThread and
 * closes the dialog.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;
import com.ralbetor.ttp.core.CoreUtils;

final class BirthConfirmListener implements
		DialogInterface.OnClickListener {

	private PayPhoneHandler handler;
	private final EditText text;

	BirthConfirmListener(PayPhoneHandler handler, EditText text) {
		this.handler = handler;
		this.text = text;
	}

	public final void onClick(DialogInterface dialog, int which) {

		int errCode = 0;
		// Zero means no check failed, and every check sets the same message, so their order only
		// decides which later tests are skipped.
		if (text.getText().toString().length() != 6)
			errCode = handler.phone.cTTPView
					.getStringId("ttp_msg_valid_wrong_birth");
		else if (!CoreUtils.isNumeric(text.getText().toString()))
			errCode = handler.phone.cTTPView
					.getStringId("ttp_msg_valid_wrong_birth");
		else if (!text.getText().toString()
				.equals(handler.phone.session.getDecryptedPref("Jumin")))
			errCode = handler.phone.cTTPView
					.getStringId("ttp_msg_valid_wrong_birth");

		// show error message to user.
		if (errCode != 0) {

			Toast.makeText(handler.phone.getApplicationContext(), errCode,
					Toast.LENGTH_SHORT).show();
		} else {

			// start pay thread.
			new PayPhonePayThread(handler.phone).start();

			dialog.dismiss();
		}
	}
}
