package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The app is too old: opens its market page and closes. */
final class MainUpdateListener implements DialogInterface.OnClickListener {

	private MainHandler handler;

	MainUpdateListener(MainHandler handler) {
		this.handler = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {

		handler.main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + handler.main.getPackageName())));
		handler.main.finish();
	}
}
