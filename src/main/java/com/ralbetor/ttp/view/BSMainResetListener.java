package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class BSMainResetListener implements DialogInterface.OnClickListener {

	private TTPActBSMain main;

	BSMainResetListener(TTPActBSMain main) {
		this.main = main;
	}

	public final void onClick(DialogInterface dialog, int which) {

		// clear stored preferences data.
		main.session.clearAllPrefs();
		main.session.savePaySettings("BS", main.launchFrom, main.usePayPhone, main.usePayCoupon);
		main.hasPendingPay = false;

		// reset and restart all data on main view.
		main.messageHandler.sendEmptyMessage(10);
	}
}
