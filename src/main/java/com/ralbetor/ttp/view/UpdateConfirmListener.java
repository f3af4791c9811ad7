package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The item needs a newer app: opens its market page and closes. */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {

	private ItemHandler handler;

	UpdateConfirmListener(ItemHandler handler) {
		this.handler = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {

		handler.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + handler.activity.getPackageName())));
		handler.activity.finish();
	}
}
