/*
 * Stand-in for the KT olleh in-app billing SDK (com.kt.olleh.inapp), which can't be had: the
 * activity a purchase screen extends. Its purchase dialog never charges anyone: Cancel and Buy
 * report OnError, unless a test has set paid, and only then Buy reports OnResultPurchase.
 * It connects to no billing server.
 */
package com.kt.olleh.inapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class KTInAppActivity extends Activity {

	/** Set by a test only: Buy completes the purchase. */
	public static boolean paid = false;

	/** Codes reported for a purchase the stand-in can't make and for a cancel. */
	public static final String ERROR_NOT_PAID = "-1";
	public static final String ERROR_CANCEL = "-2";

	OnInAppListener listener;

	public void init(OnInAppListener listener) {
		this.listener = listener;
	}

	public void purchase(final String appId, final String pId) {
		new AlertDialog.Builder(this)
			.setTitle("olleh")
			.setMessage(pId)
			.setPositiveButton("Buy", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (paid)
						listener.OnResultPurchase(pId);
					else
						listener.OnError(ERROR_NOT_PAID, "Not paid: this billing is a stand-in.");
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					listener.OnError(ERROR_CANCEL, "Purchase cancelled.");
				}
			})
			.show();
	}
}
