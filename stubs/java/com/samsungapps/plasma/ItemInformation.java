package com.samsungapps.plasma;

/** Stand-in for Samsung Apps' item price information (see Plasma). */
public class ItemInformation {
	double itemPrice;
	String currencyUnit = "";
	boolean currencyUnitPrecedes, currencyUnitHasPenny;

	public double getItemPrice() {
		return itemPrice;
	}

	public String getCurrencyUnit() {
		return currencyUnit;
	}

	public boolean getCurrencyUnitPrecedes() {
		return currencyUnitPrecedes;
	}

	public boolean getCurrencyUnitHasPenny() {
		return currencyUnitHasPenny;
	}
}
