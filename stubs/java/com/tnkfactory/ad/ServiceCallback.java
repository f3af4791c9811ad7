package com.tnkfactory.ad;

import android.content.Context;

/** Stand-in for TNK's answer callback (see TnkSession): what a TNK request returns. */
public abstract class ServiceCallback {
	public abstract void onReturn(Context context, Object result);
}
