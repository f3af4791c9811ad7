/*
 * Stand-in for the T store in-app billing SDK (com.feelingk.iap): the settings a purchase
 * screen hands IAPActivity.IAPLibInit. The BP server is never contacted.
 */
package com.feelingk.iap;

public class IAPLibSetting {
	public String AppID;
	public String BP_IP;
	public int BP_Port;
	public IAPLib.OnClientListener ClientListener;
}
