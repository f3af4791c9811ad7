/*
 * Lets the terms screen proceed only when all three term checkboxes are ticked; otherwise it shows
 * an alert.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;

final class TermAgreeClickListener implements View.OnClickListener {
	private TTPActTerm activity;
	
	TermAgreeClickListener(TTPActTerm activity) {
		this.activity = activity;
	}

	@Override
   public final void onClick(View v) {
		if(activity.term1Check.isChecked() && activity.term2Check.isChecked() && activity.term3Check.isChecked()) {
			// Agreement is passed on as message 70 to the activity's handler rather than acted on
			// here.
			activity.handler.sendEmptyMessage(70);
		} else {
			// The OK button gets an empty listener, so closing the alert leaves every checkbox as
			// it was.
			new AlertDialog.Builder(activity)
				.setTitle(activity.cTTPView.getStringId("ttp_title_term"))
				.setMessage(activity.cTTPView.getStringId("ttp_msg_term_not_agree"))
				.setPositiveButton(activity.cTTPView.getStringId("ttp_btn_ok"), new EmptyDialogClickListener())
				.show();
		}
	}
}
