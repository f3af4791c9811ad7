/*
 * Stand-in for the LG U+ OZ store in-app billing SDK (com.feelingk.lguiab), which can't be had:
 * the activity a purchase screen extends. Its purchase dialog never charges anyone. Cancel
 * reports lguIABonDlgPurchaseCancel; Buy reports lguIABonError, then the click on the dialog
 * (lguIABonDlgClick), unless a test has set paid, and only then lguIABonItemPurchaseComplete.
 * It connects to no billing server.
 */
package com.feelingk.lguiab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;

import java.util.List;

public class LguIAPLib extends Activity {

	/** Set by a test only: Buy completes the purchase. */
	public static boolean paid = false;

	/** Codes reported for a purchase the stand-in can't make. */
	public static final int ERROR_NOT_PAID = -1;

	public interface OnClientListener {
		void lguIABonItemPurchaseComplete();
		void lguIABonWholeQuery(List<ProductItemInfo> productList);
		void lguIABonItemUseQuery(UseItemInfo useItem);
		void lguIABonItemAuthInfo(ProductItemInfo productItem);
		void lguIABonDlgPurchaseCancel();
		void lguIABonDlgClick();
		boolean lguIABonItemQueryComplete();
		void lguIABonError(int serverCode, int clientCode);
	}

	IAPLibSetting setting;

	public void LguIAPLibInit(IAPLibSetting setting) {
		this.setting = setting;
	}

	public void lguIABpopPurchaseDlg(Context context, String appId, String pId, String bpUri, String bpData, IAPLibSetting setting) {
		final OnClientListener listener = setting.listener;
		new AlertDialog.Builder(context)
			.setTitle("OZ store")
			.setMessage(pId)
			.setPositiveButton("Buy", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (paid)
						listener.lguIABonItemPurchaseComplete();
					else {
						listener.lguIABonError(ERROR_NOT_PAID, ERROR_NOT_PAID);
						listener.lguIABonDlgClick();
					}
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					listener.lguIABonDlgPurchaseCancel();
				}
			})
			.show();
	}
}
