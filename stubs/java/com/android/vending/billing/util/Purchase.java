package com.android.vending.billing.util;

/** Stand-in for the Google Play in-app billing helper's purchase record (see IabHelper). */
public class Purchase {
	String orderId, sku;

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}
}
