/*
 * Stand-in for the LG U+ OZ store in-app billing SDK (com.feelingk.lguiab): its log helper,
 * writing to the Android log.
 */
package com.feelingk.lguiab.util;

import android.util.Log;

public class Logger {
	public static void i(String msg) {
		Log.i("lguiab", msg);
	}
}
