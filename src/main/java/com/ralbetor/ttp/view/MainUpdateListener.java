package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** 앱 버전이 낮다: 마켓 페이지를 열고 닫는다. */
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
