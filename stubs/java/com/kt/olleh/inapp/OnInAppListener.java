/*
 * Stand-in for the KT olleh in-app billing SDK (com.kt.olleh.inapp): the callbacks a purchase
 * screen gives KTInAppActivity (see KTInAppActivity for what it reports).
 */
package com.kt.olleh.inapp;

import com.kt.olleh.inapp.net.Response;

public interface OnInAppListener {
	void OnResultPurchase(String trId);
	void OnResultAPI(String api, Response data);
	void OnError(String code, String message);
	void OnResultFileURL(String code, String url);
	void OnResultOLDAPI(String code, String message);
}
