package com.samsungapps.plasma;

import android.app.Activity;

/**
 * Stand-in for Samsung Apps in-app purchase (Plasma; the SDK is not in this tree). Billing is not
 * to be had here: a purchase request is answered unpaid, onPurchaseItemFinished with
 * STATUS_CODE_USER_CANCELED and no item, on the activity's main thread, unless a test has set paid,
 * and only then with STATUS_CODE_SUCCESS and the item. The developer (test-mode) flag changes nothing here.
 */
public class Plasma {
	public static final int STATUS_CODE_SUCCESS = 0;
	public static final int STATUS_CODE_USER_CANCELED = 1;

	/** Set by a test only: a purchase is made. */
	public static boolean paid = false;

	final String itemGroupId;
	final Activity activity;
	PlasmaListener listener;
	int developerFlag;	// 0 commercial, 1 test success, -1 test fail

	public Plasma(String itemGroupId, Activity activity) {
		this.itemGroupId = itemGroupId;
		this.activity = activity;
	}

	public void setPlasmaListener(PlasmaListener listener) {
		this.listener = listener;
	}

	public void setDeveloperFlag(int flag) {
		developerFlag = flag;
	}

	public void requestPurchaseItem(final int transactionId, final String itemId) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (paid) {
					PurchasedItemInformation item = new PurchasedItemInformation();
					item.itemName = itemId;
					listener.onPurchaseItemFinished(transactionId, STATUS_CODE_SUCCESS, item);
				} else
					listener.onPurchaseItemFinished(transactionId, STATUS_CODE_USER_CANCELED, null);
			}
		});
	}
}
