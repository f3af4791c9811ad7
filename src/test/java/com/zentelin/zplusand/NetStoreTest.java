package com.zentelin.zplusand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.feelingk.iap.IAPActivity;
import com.feelingk.lguiab.LguIAPLib;
import com.kt.olleh.inapp.KTInAppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The carrier store screens, started as the host starts them, on the billing stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NetStoreTest {
	static final String PID = "0910001";
	static final Class<?>[] STORES = { NetTstore.class, NetOzstore.class, NetOllehstore.class };

	@After
	public void unpaid() {
		IAPActivity.paid = false;
		LguIAPLib.paid = false;
		KTInAppActivity.paid = false;
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Class<?> store) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), store)
				.setData(Uri.parse("zplus`10.0.0.1`9000`" + PID));
		return Robolectric.buildActivity((Class<T>) store, intent).setup().get();
	}

	/** Taps a button of the dialog on top. */
	static void tap(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertBackedOut(Activity store) {
		assertTrue(store.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
		assertNull(shadowOf(store).getResultIntent());
	}

	@Test
	public void aPurchaseTheTestPaysReturnsResultOneAndThePid() {
		IAPActivity.paid = LguIAPLib.paid = KTInAppActivity.paid = true;
		for (Class<?> c : STORES) {
			Activity store = start(c);
			tap(DialogInterface.BUTTON_POSITIVE);
			assertTrue(c.getSimpleName(), store.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
			Intent data = shadowOf(store).getResultIntent();
			assertEquals(c.getSimpleName(), 1, data.getIntExtra("result", 0));
			assertEquals(PID, data.getStringExtra("pid"));
		}
	}

	@Test
	public void unpaidBuyAndCancelReturnNoItem() {
		for (Class<?> c : STORES)
			for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
				Activity store = start(c);
				tap(button);
				if (c == NetOllehstore.class)	// its notice of the store's error
					tap(DialogInterface.BUTTON_POSITIVE);
				assertBackedOut(store);
			}
	}

	@Test
	public void tappingTheBackgroundBacksOutWithNoData() {
		for (Class<?> c : STORES) {
			Activity store = start(c);
			store.findViewById(R.id.inapp_bg_layout).performClick();
			assertBackedOut(store);
		}
	}

	@Test
	public void ozPurchaseCompletedAfterAnErrorStillReturnsResultOne() {
		NetOzstore store = start(NetOzstore.class);
		store.setting.listener.lguIABonError(LguIAPLib.ERROR_NOT_PAID, LguIAPLib.ERROR_NOT_PAID);
		LguIAPLib.paid = true;
		tap(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, shadowOf(store).getResultIntent().getIntExtra("result", 0));
	}
}
