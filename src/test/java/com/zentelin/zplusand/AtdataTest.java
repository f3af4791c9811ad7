package com.zentelin.zplusand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import atdata.ad.ADVIEW_DATA;
import atdata.c2dm.C2DMCommonManager;
import atdata.data.AtdataAd;
import atdata.file.ObjectRepository;
import atdata.network.AdServer;
import atdata.network.ConnectAdNetwork;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The atdata SDK as ZrpgActivity joins it: terms agreement, daily sync with the ad server, banner, popups. */
@RunWith(RobolectricTestRunner.class)
public class AtdataTest {
	static final int GREEN = 0xff00ff00;
	Application app;
	AdServer server;
	List<ActivityController<ZrpgActivity>> started = new ArrayList<ActivityController<ZrpgActivity>>();

	@Before
	public void setUp() throws Exception {
		server = AdServer.start();
		System.setProperty("atdata.server", server.url());
		app = RuntimeEnvironment.getApplication();
		phoneOnWifi(app);
		// the SDK keeps these in statics, which outlive a test's app
		AtdataAd.adview_data.clear();
		AtdataAd.adview_log_data.clear();
		AtdataAd.popup.popup_view = null;
	}

	@After
	public void tearDown() {
		for (ActivityController<ZrpgActivity> c : started)
			if (!c.get().isFinishing())
				c.pause();
		server.stop();
	}

	/** The device as a phone on Wi-Fi has it: its number and id, which the SDK sends, and Wi-Fi connected. */
	static void phoneOnWifi(Application app) {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setLine1Number("01012345678");
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	ZrpgActivity start() {
		ActivityController<ZrpgActivity> c = Robolectric.buildActivity(ZrpgActivity.class).setup();
		started.add(c);
		return c.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (the SDK's requests and downloads run on threads). */
	static void waitFor(BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(cond.getAsBoolean());
	}

	/** Starts the game, agrees to the terms on a first start, and waits for the sync. */
	ZrpgActivity startAndSync() throws InterruptedException {
		int syncs = server.syncs.size();
		ZrpgActivity game = start();
		View agree = game.findViewById(R.id.agree_img_check);
		if (agree != null)
			agree.performClick();
		waitFor(() -> server.syncs.size() > syncs && shadowOf(game).getDialogById(1) == null);
		return game;
	}

	/** A day later (the sync is daily). */
	void nextDay() {
		app.getSharedPreferences("CONNECT_FILENAME", 0).edit().putString("data1", "20000101").commit();
	}

	ImageView houseBanner(ZrpgActivity game) {
		ViewGroup ad = (ViewGroup) game.findViewById(R.id.adView);
		return (ImageView) ad.getChildAt(ad.getChildCount() - 1);
	}

	@Test
	public void firstStartAgreesToTermsThenSyncsBannersAndAdTypeOnceADay() throws Exception {
		server.addBanner("7", GREEN, "market://details?id=com.example.seven", "E", "");
		server.adType = "A";
		ZrpgActivity game = start();
		View agree = game.findViewById(R.id.agree_img_check);
		assertTrue(agree.isShown());
		Thread.sleep(200);
		assertEquals(0, server.syncs.size());

		agree.performClick();
		assertFalse(agree.isShown());
		assertTrue(shadowOf(game).getDialogById(1) instanceof ProgressDialog);	// loading, while the sync runs
		waitFor(() -> shadowOf(game).getDialogById(1) == null);
		assertEquals(1, server.syncs.size());
		assertEquals("01012345678", new String(Base64.decode(server.syncs.get(0).getString("MINNUM"), 0)));
		assertEquals("NO_REGI", server.syncs.get(0).getString("GCM_ID"));	// a fresh install: the id is asked for, the sync goes on
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("com.google.android.gsf", register.getPackage());
		@SuppressWarnings("unchecked")
		List<ADVIEW_DATA> banners = (List<ADVIEW_DATA>) ObjectRepository.readObject(app, "adview.dat");
		assertEquals(1, banners.size());
		assertEquals("7", banners.get(0).id);
		assertEquals(server.url() + "banner/7.png", banners.get(0).url);
		assertEquals("market://details?id=com.example.seven", banners.get(0).move_url);
		assertEquals("A", ConnectAdNetwork.FileRead_Shared_Ad_Type(app));
		assertEquals("adcube-0", AtdataAd.FileRead_Shared_AdcubeID(app));

		C2DMCommonManager.setPrefsRegistrationID(app, "reg-1");	// Google's answer: the next start sends the id
		ZrpgActivity again = start();
		assertNull(again.findViewById(R.id.agree_img_check));
		waitFor(() -> server.syncs.size() == 2);
		assertEquals("reg-1", server.syncs.get(1).getString("GCM_ID"));
		start();	// same day, id sent: no sync
		Thread.sleep(200);
		idle();
		assertEquals(2, server.syncs.size());
	}

	@Test
	public void aWifiOnlyTabletSyncsToo() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);	// no mobile radio
		startAndSync();
		assertEquals(1, server.syncs.size());
	}

	@Test
	public void theGamesLoadingAnimationStopsWhenTheSyncEnds() throws Exception {
		int[] frames = new int[1];
		boolean[] ended = new boolean[1];
		AtdataAd.Set_Net_Ani_Callback(() -> {}, () -> ended[0] = true, i -> frames[0]++);
		try {
			startAndSync();
			waitFor(() -> ended[0]);
			Thread.sleep(200);	// a frame already under way
			idle();
			int afterEnd = frames[0];
			Thread.sleep(300);
			idle();
			assertEquals(afterEnd, frames[0]);
		} finally {
			AtdataAd.Set_Net_Ani_Callback(null, null, null);
		}
	}

	@Test
	public void houseBannerShowsAndAClickOpensItsLinkAndIsSentWithTheNextSync() throws Exception {
		server.addBanner("7", GREEN, "market://details?id=com.example.seven", "E", "");
		ZrpgActivity game = startAndSync();
		game.m_native.Native_AdVeiw(1, 0);
		idle();
		ImageView banner = houseBanner(game);
		waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getBackground() instanceof BitmapDrawable);
		assertEquals(GREEN, ((BitmapDrawable) banner.getBackground()).getBitmap().getPixel(10, 10));

		banner.performClick();
		Intent open = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=com.example.seven", open.getDataString());

		nextDay();
		startAndSync();
		JSONArray log = server.syncs.get(1).getJSONArray("C_LIST");
		assertEquals(1, log.length());
		assertEquals("7", log.getJSONObject(0).getString("C_ADIDX"));
		assertTrue(log.getJSONObject(0).getString("C_TIME").matches("\\d{14}"));
		assertTrue(AtdataAd.adview_log_data.isEmpty());
	}

	@Test
	public void setAdVeiwsHidesShowsAndPlacesTheBanner() throws Exception {
		ZrpgActivity game = startAndSync();
		View ad = game.findViewById(R.id.adView);
		Thread engine = new Thread(() -> game.m_native.Native_AdVeiw(1, 1));
		engine.start();
		engine.join();
		idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);

		game.m_native.Native_AdVeiw(0, 1);
		idle();
		assertEquals(View.GONE, ad.getVisibility());

		game.m_native.Native_AdVeiw(1, 0);
		idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
	}

	@Test
	public void theServersAdTypeSwitchesTheAdNetwork() throws Exception {
		server.adType = "A";
		ZrpgActivity game = startAndSync();
		game.m_native.Native_AdVeiw(1, 0);
		idle();
		ViewGroup ad = (ViewGroup) game.findViewById(R.id.adView);
		assertTrue(ad.getChildAt(0) instanceof com.zetacube.libzc.AdView);

		server.adType = "D";
		nextDay();
		game = startAndSync();
		game.m_native.Native_AdVeiw(1, 0);
		idle();
		ad = (ViewGroup) game.findViewById(R.id.adView);
		assertTrue(ad.getChildAt(0) instanceof net.daum.adam.publisher.AdView);
	}

	@Test
	public void oneAndThreeButtonPopupsCallBack() throws Exception {
		ZrpgActivity game = startAndSync();
		boolean[] called = new boolean[2];
		AtdataAd.popup.Set_Popup(app, game.m_handler, game, "one", "확인", null, () -> called[0] = true, null, false, null);
		idle();
		View popup = AtdataAd.popup.popup_view;
		assertEquals(View.GONE, popup.findViewById(R.id.gongji_popup_button2).getVisibility());
		assertEquals(View.GONE, popup.findViewById(R.id.gongji_popup_button3).getVisibility());
		popup.findViewById(R.id.gongji_popup_button1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(called[0]);
		assertFalse(AtdataAd.popup.Get_Popup_Live());

		AtdataAd.popup.Set_Popup_3(app, game.m_handler, game, "three", "a", "b", "c", null, null, () -> called[1] = true, false, 3);
		idle();
		Button third = (Button) AtdataAd.popup.popup_view.findViewById(R.id.gongji_popup_button3);
		assertEquals("c", third.getText().toString());
		third.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(called[1]);
		assertFalse(AtdataAd.popup.Get_Popup_Live());
	}

	@Test
	public void aResult2ShowsTheServersMessageAndBackClosesIt() throws Exception {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("");	// no number: the server refuses
		ZrpgActivity game = start();
		game.findViewById(R.id.agree_img_check).performClick();
		waitFor(() -> AtdataAd.popup.Get_Popup_Live());
		assertEquals("휴대폰 번호를 확인할 수 없어 광고를 받을 수 없습니다.", AtdataAd.popup.Get_Popup_Str());
		assertEquals(0, server.syncs.size());

		game.onBackPressed();
		assertFalse(AtdataAd.popup.Get_Popup_Live());
		assertFalse(game.isFinishing());
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}
}
