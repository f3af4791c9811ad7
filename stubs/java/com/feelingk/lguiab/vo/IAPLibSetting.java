/*
 * Stand-in for the LG U+ OZ store in-app billing SDK (com.feelingk.lguiab): the settings a
 * purchase screen hands LguIAPLib. Only the listener is kept; no server is contacted.
 */
package com.feelingk.lguiab.vo;

import android.content.Context;

import com.feelingk.lguiab.LguIAPLib;

public class IAPLibSetting {
	public final LguIAPLib.OnClientListener listener;

	public IAPLibSetting(Context context, String appId, String s, String t, boolean serverType, LguIAPLib.OnClientListener listener) {
		this.listener = listener;
	}
}
