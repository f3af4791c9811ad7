package com.samsungapps.plasma;

/** Stand-in for Samsung Apps' purchase ticket (see Plasma): the code only passes it on. */
public class PurchaseTicket {
}
