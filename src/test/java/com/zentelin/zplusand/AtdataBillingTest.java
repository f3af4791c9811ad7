package com.zentelin.zplusand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import atdata.data.AtdataAd;
import atdata.mobile_company.OZ_Charge_InApp_Activity;
import atdata.mobile_company.Olleh_Charge_InApp_Activity;
import atdata.mobile_company.SKT_Charge_InApp_Activity;
import atdata.mobile_company.Samsung_Charge_InApp_Activity;

import com.android.vending.billing.util.IabHelper;
import com.feelingk.iap.IAPActivity;
import com.feelingk.lguiab.LguIAPLib;
import com.kt.olleh.inapp.KTInAppActivity;
import com.samsungapps.plasma.Plasma;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** In-app purchases through AtdataAd, from the game's activity, on the billing stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AtdataBillingTest {
	static final String PID = "0910001";
	ActivityController<ZrpgActivity> controller;
	ZrpgActivity game;
	String[] got;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(ZrpgActivity.class).setup();
		game = controller.get();
	}

	@After
	public void unpaid() {
		controller.pause();
		IAPActivity.paid = LguIAPLib.paid = KTInAppActivity.paid = IabHelper.paid = Plasma.paid = false;
	}

	/** The purchase screen the game's call started. */
	ShadowActivity.IntentForResult started;

	Activity screen() {
		started = shadowOf(game).getNextStartedActivityForResult();
		Activity screen = Robolectric.buildActivity(activityClass(started.intent), started.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@SuppressWarnings("unchecked")
	static Class<Activity> activityClass(Intent intent) {
		try {
			return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** What AtdataAd.onActivityResult hands the game once the screen has finished: {pid, result}. */
	String[] result(Activity screen) {
		assertTrue(screen.isFinishing());
		got = null;
		AtdataAd.onActivityResult(game, started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent(),
				(pid, result) -> got = new String[] { pid, result });
		return got;
	}

	static void tap(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void charge(Class<?> store) {
		if (store == SKT_Charge_InApp_Activity.class)
			AtdataAd.Set_Tstore_Charge(game, PID, "127.0.0.1", "9000", "APP01");
		else if (store == Olleh_Charge_InApp_Activity.class)
			AtdataAd.Set_Olleh_Charge(game, PID, "127.0.0.1", "9000", "APP01");
		else
			AtdataAd.Set_Oz_Charge(game, PID, "127.0.0.1", "9000", "APP01");
	}

	static final Class<?>[] CARRIERS = { SKT_Charge_InApp_Activity.class, Olleh_Charge_InApp_Activity.class, OZ_Charge_InApp_Activity.class };

	@Test
	public void carrierPurchasePaidByTheTestReturnsThePidAndSuccess() {
		IAPActivity.paid = LguIAPLib.paid = KTInAppActivity.paid = true;
		for (Class<?> c : CARRIERS) {
			charge(c);
			Activity screen = screen();
			assertEquals(c, screen.getClass());
			tap(DialogInterface.BUTTON_POSITIVE);
			assertArrayEquals(c.getSimpleName(), new String[] { PID, "0" }, result(screen));
		}
	}

	@Test
	public void carrierPurchaseUnpaidReturnsTheCancelOrErrorCode() {
		String[][] codes = { { "100000", "-1" }, { "-2", "-1" }, { "100000", "-1" } };	// cancel, buy: per store
		for (int i = 0; i < CARRIERS.length; i++) {
			charge(CARRIERS[i]);
			Activity screen = screen();
			tap(DialogInterface.BUTTON_NEGATIVE);
			assertArrayEquals(new String[] { PID, codes[i][0] }, result(screen));

			charge(CARRIERS[i]);
			screen = screen();
			tap(DialogInterface.BUTTON_POSITIVE);
			assertArrayEquals(CARRIERS[i].getSimpleName(), new String[] { PID, codes[i][1] }, result(screen));
		}
	}

	@Test
	public void backingOutOfEachScreen() {
		for (Class<?> c : CARRIERS) {
			charge(c);
			Activity screen = screen();
			screen.findViewById(R.id.inapp_bg_layout).performClick();
			String[] back = result(screen);
			if (c == Olleh_Charge_InApp_Activity.class)
				assertArrayEquals(new String[] { PID, "100000" }, back);	// olleh reports its cancel code
			else
				assertArrayEquals(c.getSimpleName(), new String[] { "", "-1" }, back);
		}
	}

	@Test
	public void googlePurchaseIsConsumedAndReturnsTheOrder() {
		AtdataAd.Set_InBilling_Charge(game, "gold_100`PUBLICKEY");
		Activity screen = screen();
		assertArrayEquals(new String[] { "gold_100", "1" }, result(screen));	// unpaid: user canceled
		assertEquals("User canceled.", shadowOf(screen).getResultIntent().getStringExtra("orderid"));

		IabHelper.paid = true;
		AtdataAd.Set_InBilling_Charge(game, "gold_100`PUBLICKEY");
		screen = screen();
		assertArrayEquals(new String[] { "gold_100", "0" }, result(screen));
		assertTrue(shadowOf(screen).getResultIntent().getStringExtra("orderid").startsWith("GPA."));
	}

	@Test
	public void samsungPurchase() {
		Intent host = new Intent(game, Samsung_Charge_InApp_Activity.class).setData(Uri.parse("item_7`group_1`" + AtdataAd.SAMSUNG_INAPP_TEST_SUCCESS));
		Activity screen = Robolectric.buildActivity(Samsung_Charge_InApp_Activity.class, host).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("result"));	// test mode is no payment

		Plasma.paid = true;
		screen = Robolectric.buildActivity(Samsung_Charge_InApp_Activity.class, host).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertEquals("0", shadowOf(screen).getResultIntent().getStringExtra("result"));
		assertEquals("item_7", shadowOf(screen).getResultIntent().getStringExtra("pid"));
	}
}
