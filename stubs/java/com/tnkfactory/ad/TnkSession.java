package com.tnkfactory.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for TNK Factory's ad session (the TNK SDK is not in this tree). It has no ads:
 * queryPublishState answers 0 (the ad wall is not published) unless a test sets published, and
 * requestPayForInstalls pays nothing ({0 installs, 0 points}); both answer on the main thread, as TNK does.
 */
public class TnkSession {
	public static boolean published;	// only a test sets it

	public static void queryPublishState(final Context context, boolean showProgress, final ServiceCallback callback) {
		answer(context, callback, Integer.valueOf(published ? 1 : 0));
	}

	public static void requestPayForInstalls(final Context context, boolean showProgress, final ServiceCallback callback) {
		answer(context, callback, new int[] { 0, 0 });
	}

	static void answer(final Context context, final ServiceCallback callback, final Object result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onReturn(context, result);
			}
		});
	}
}
