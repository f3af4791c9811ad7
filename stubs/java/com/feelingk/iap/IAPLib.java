/*
 * Stand-in for the T store in-app billing SDK (com.feelingk.iap): only the callbacks a
 * purchase screen gives IAPActivity (see IAPActivity for what it reports).
 */
package com.feelingk.iap;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class IAPLib {

	public interface OnClientListener {
		void onItemPurchaseComplete();
		Boolean onItemQueryComplete();
		void onItemUseQuery(ItemUse items);
		void onWholeQuery(ItemAuth[] items);
		void onItemAuthInfo(ItemAuthInfo items);
		void onError(int errorNo, int step);
		void onDlgPurchaseCancel();
		void onDlgError();
		void onJoinDialogCancel();
		void onPurchaseDismiss();
		void onDlgAutoPurchaseInfoCancel();
	}
}
