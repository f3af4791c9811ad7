package com.samsungapps.plasma;

/** Stand-in for Samsung Apps' record of a bought item (see Plasma). */
public class PurchasedItemInformation {
	String itemName;

	public String getItemName() {
		return itemName;
	}
}
