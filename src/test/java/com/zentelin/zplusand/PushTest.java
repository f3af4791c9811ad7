package com.zentelin.zplusand;

import static com.zentelin.zplusand.AtdataTest.idle;
import static com.zentelin.zplusand.AtdataTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import atdata.c2dm.C2DMCommonManager;
import atdata.data.AtdataAd;
import atdata.gcm.GCMIntentService;
import atdata.gcm.GCM_PopupView;
import atdata.kill_app.Kill_App;
import atdata.mobile_company.Upgrade;
import atdata.network.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Push messages (GCM broadcasts as Android delivers them), their popups, the store upgrade and Kill_App. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	static final String TSTORE = "com.skt.skaf.A000Z00040";
	Application app;
	AdServer server;
	List<ActivityController<ZrpgActivity>> started = new ArrayList<ActivityController<ZrpgActivity>>();

	@Before
	public void setUp() throws Exception {
		server = AdServer.start();
		System.setProperty("atdata.server", server.url());
		app = RuntimeEnvironment.getApplication();
		AtdataTest.phoneOnWifi(app);
		// the SDK keeps these in statics, which outlive a test's app
		AtdataAd.adview_data.clear();
		AtdataAd.adview_log_data.clear();
		AtdataAd.popup.popup_view = null;
	}

	@After
	public void tearDown() throws InterruptedException {
		for (ActivityController<ZrpgActivity> c : started)
			if (!c.get().isFinishing())
				c.pause();
		server.stop();
		endProcess();
	}

	/** Starts the game, which saves its class, carrier and store ids for the SDK; a first start shows the terms. */
	ZrpgActivity startGame() {
		ActivityController<ZrpgActivity> c = Robolectric.buildActivity(ZrpgActivity.class).setup();
		started.add(c);
		return c.get();
	}

	/** Google's push service sends its ordered broadcast; GCMBroadcastReceiver hands it to GCMIntentService, which runs it. */
	void deliver(Intent gcm) {
		app.sendOrderedBroadcast(gcm, null);
		idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(new ComponentName(app, GCMIntentService.class), service.getComponent());
		Robolectric.buildIntentService(GCMIntentService.class, service).create().handleIntent();
	}

	static Intent registration(String extra, String value) {
		return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, value);
	}

	static String euckr(String s) throws Exception {
		return URLEncoder.encode(s, "EUC-KR");
	}

	/** A push message, as the ad server sends it through GCM, tapped in the notification bar: the popup it opens. */
	GCM_PopupView push(String command, String url) throws Exception {
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("COMMAND", command)
				.putExtra("NOTI", euckr("일지매 소식")).putExtra("SUB", euckr("새 소식이 있습니다")).putExtra("POPUP", euckr("공지 내용"))
				.putExtra("BTN_TITLE", euckr("확인하기")).putExtra("VIEW_TYPE", "0").putExtra("URL", url));
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
		assertEquals("일지매 소식", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("새 소식이 있습니다", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.icon, n.icon);
		n.contentIntent.send();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(GCM_PopupView.class.getName(), open.getComponent().getClassName());
		GCM_PopupView popup = Robolectric.buildActivity(GCM_PopupView.class, open).setup().get();
		idle();
		assertEquals("공지 내용", ((TextView) popup.findViewById(R.id.gongji_popup_str)).getText().toString());
		return popup;
	}

	/** The popup's first button, which carries out the command. */
	static Intent click(GCM_PopupView popup) {
		popup.findViewById(R.id.gongji_popup_button1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return shadowOf(popup).getNextStartedActivity();
	}

	void installTstore() {
		PackageInfo tstore = new PackageInfo();
		tstore.packageName = TSTORE;
		shadowOf(app.getPackageManager()).installPackage(tstore);
	}

	ActivityManager am() {
		return (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
	}

	/** The app's process, as ActivityManager lists it, goes to this importance. */
	void processImportance(int importance) {
		for (ActivityManager.RunningAppProcessInfo p : am().getRunningAppProcesses())
			if (p.processName.equals(app.getApplicationInfo().processName))
				p.importance = importance;
	}

	/**
	 * A real kill ends the process and Kill_App's thread with it; here the test JVM lives on. With no process left
	 * getRunningAppProcesses() answers null, as Android does; the thread's loop throws on it and the thread ends.
	 */
	void endProcess() throws InterruptedException {
		List<Thread> killers = new ArrayList<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("Process Killer")) {
				t.setUncaughtExceptionHandler((th, e) -> {});
				killers.add(t);
			}
		shadowOf(am()).setProcesses(Collections.emptyList());
		for (Thread t : killers) {
			t.join(5000);
			assertFalse(t.isAlive());
		}
	}

	@Test
	public void aRegistrationSavesTheIdAndTheNextSyncSendsIt() throws Exception {
		deliver(registration("registration_id", "reg-42"));
		assertEquals("reg-42", C2DMCommonManager.getPrefsRegistrationID(app));
		startGame().findViewById(R.id.agree_img_check).performClick();
		waitFor(() -> server.syncs.size() == 1);
		assertEquals("reg-42", server.syncs.get(0).getString("GCM_ID"));
	}

	@Test
	public void anErrorKeepsTheIdAndUnregisteredClearsIt() {
		deliver(registration("registration_id", "reg-42"));
		deliver(registration("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals("reg-42", C2DMCommonManager.getPrefsRegistrationID(app));
		C2DMCommonManager.revokeRegistrationIDToC2DMServer(app);	// asks Google's push service to forget the device
		Intent revoke = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.UNREGISTER", revoke.getAction());
		assertEquals("com.google.android.gsf", revoke.getPackage());
		deliver(registration("unregistered", "com.zentelin.zplusand"));
		assertEquals("c2dm_unregister", C2DMCommonManager.getPrefsRegistrationID(app));
	}

	@Test
	public void aPushPostsANotificationWhosePopupDoesItsCommand() throws Exception {
		startGame();
		GCM_PopupView popup = push("E", "");
		Intent game = click(popup);
		assertEquals(ZrpgActivity.class.getName(), game.getComponent().getClassName());
		assertTrue((game.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(popup.isFinishing());

		popup = push("E", null);	// no link; 창닫기: the popup's screen closes, nothing is started
		popup.findViewById(R.id.gongji_popup_button2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(popup.isFinishing());
		assertNull(shadowOf(popup).getNextStartedActivity());

		popup = push("U", "http://www.zentelin.example/event");
		Intent page = click(popup);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.zentelin.example/event", page.getDataString());
		assertTrue(popup.isFinishing());

		installTstore();
		Intent upgrade = click(push("P", ""));	// the game saved carrier 1, SKT: the T store's product page
		assertEquals(new ComponentName(TSTORE, TSTORE + ".A000Z00040"), upgrade.getComponent());
		assertEquals("PRODUCT_VIEW/YOUR_TSTORE_PID/0", new String(upgrade.getByteArrayExtra("com.skt.skaf.COL.URI")));
	}

	@Test
	public void upgradeOpensEachCarriersStore() throws Exception {
		C2DMCommonManager.Save_Preference_CompanyID(app, "0000123456", "8100ABCD", "OZ0001");
		Upgrade upgrade = new Upgrade();

		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		upgrade.Set_Upgrade(app, act, 1);	// no T store on this phone
		assertNull(shadowOf(act).getNextStartedActivity());
		assertEquals("T-store에서 재설치하세요.", ShadowToast.getTextOfLatestToast());
		assertNull(upgrade.Get_UpgradeIntent(1, act, app));
		installTstore();
		assertNotNull(upgrade.Get_UpgradeIntent(1, act, app));
		upgrade.Set_Upgrade(app, act, 1);
		Intent skt = shadowOf(act).getNextStartedActivity();
		assertEquals("COLLAB_ACTION", skt.getAction());
		assertEquals(new ComponentName(TSTORE, TSTORE + ".A000Z00040"), skt.getComponent());
		assertEquals("PRODUCT_VIEW/0000123456/0", new String(skt.getByteArrayExtra("com.skt.skaf.COL.URI")));

		// KT's update is an implicit service intent, which Android (5.0 on) and Robolectric refuse
		try {
			upgrade.Set_Upgrade(app, act, 2);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("com.kt.olleh.intent.action.UPDATE"));
		}
		assertEquals("업데이트 진행중입니다.\n잠시만 기다려주세요.", ShadowToast.getTextOfLatestToast());

		upgrade.Set_Upgrade(app, act, 3);
		assertEquals("ozstore://STORE/PID=OZ0001", shadowOf(act).getNextStartedActivity().getDataString());
		assertTrue(act.isFinishing());

		act = Robolectric.buildActivity(Activity.class).setup().get();
		upgrade.Set_Upgrade(app, act, 4);
		Intent market = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.zentelin.zplusand", market.getDataString());
		assertTrue(act.isFinishing());
	}

	@Test
	public void killAppKillsTheAppOnceItIsInTheBackground() throws Exception {
		new Kill_App(app);
		Thread.sleep(200);
		ShadowActivityManager sam = shadowOf(am());
		assertNull(sam.getBackgroundPackage());	// still on screen: it waits

		processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);	// its last activity finished
		waitFor(() -> "com.zentelin.zplusand".equals(sam.getBackgroundPackage()));
	}
}
