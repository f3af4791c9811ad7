/*
 * Stand-in for the T store in-app billing SDK (com.feelingk.iap), which can't be had: the
 * activity a purchase screen extends. Its purchase dialog never charges anyone. Cancel reports
 * onDlgPurchaseCancel; Buy reports onError and onDlgError, unless a test has set paid, and only
 * then onItemPurchaseComplete. It does not connect to the BP server it is given.
 */
package com.feelingk.iap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class IAPActivity extends Activity {

	/** Set by a test only: Buy completes the purchase. */
	public static boolean paid = false;

	/** errorNo reported for a purchase the stand-in can't make. */
	public static final int ERROR_NOT_PAID = -1;

	IAPLibSetting setting;

	public void IAPLibInit(IAPLibSetting setting) {
		this.setting = setting;
	}

	public void popPurchaseDlg(String pID, String pName, String pTID, String pBPInfo) {
		final IAPLib.OnClientListener listener = setting.ClientListener;
		new AlertDialog.Builder(this)
			.setTitle("T store")
			.setMessage(pID)
			.setPositiveButton("Buy", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (paid)
						listener.onItemPurchaseComplete();
					else {
						listener.onError(ERROR_NOT_PAID, 0);
						listener.onDlgError();
					}
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					listener.onDlgPurchaseCancel();
				}
			})
			.show();
	}
}
