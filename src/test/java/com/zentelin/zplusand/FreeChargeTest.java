package com.zentelin.zplusand;

import static org.junit.Assert.*;
import static com.zentelin.zplusand.AtdataTest.idle;
import static com.zentelin.zplusand.AtdataTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import atdata.data.AtdataAd;
import atdata.free.AtdataFreeChargeActivity;
import atdata.free.TadActivity;
import atdata.network.AdServer;

import com.tnkfactory.ad.TnkSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The free-charge list the engine opens (Native_WebFreeList): apps from the ad server, install and confirm, points, the TNK tab. */
@RunWith(RobolectricTestRunner.class)
public class FreeChargeTest {
	Application app;
	AdServer server;
	ActivityController<ZrpgActivity> game;
	ActivityController<AtdataFreeChargeActivity> list;

	@Before
	public void setUp() throws Exception {
		server = AdServer.start();
		System.setProperty("atdata.server", server.url());
		app = RuntimeEnvironment.getApplication();
		AtdataTest.phoneOnWifi(app);
		// the SDK keeps these in statics, which outlive a test's app
		AtdataAd.popup.popup_view = null;
		AtdataAd.appList = null;
		AtdataAd.tnk_flag = "";
		TnkSession.published = false;
	}

	@After
	public void tearDown() {
		if (game != null)
			game.pause();
		server.stop();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The engine's free-charge button: the list screen the game opens, once the ad server has answered. */
	AtdataFreeChargeActivity openList() throws Exception {
		if (game == null)
			game = Robolectric.buildActivity(ZrpgActivity.class).setup();
		Thread engine = new Thread(() -> game.get().m_native.Native_WebFreeList());
		engine.start();
		engine.join();
		idle();
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(AtdataFreeChargeActivity.class.getName(), intent.getComponent().getClassName());
		list = Robolectric.buildActivity(AtdataFreeChargeActivity.class, intent).setup();
		waitFor(() -> shadowOf(list.get()).getDialogById(1) == null);
		return list.get();
	}

	void install(String packageName) {
		PackageInfo p = new PackageInfo();
		p.packageName = packageName;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(p);
	}

	View row(AtdataFreeChargeActivity screen, int position) {
		ListView apps = (ListView) screen.findViewById(R.id.free_charge_listView1);
		return apps.getAdapter().getView(position, null, apps);
	}

	@Test
	public void theListShowsTheServersAppsWithTheirStateForInstalledAndNotInstalledPackages() throws Exception {
		server.addApp("11", "Puzzle", 500, "com.example.puzzle");
		server.addApp("12", "Runner", 300, "com.example.runner");
		install("com.example.runner");
		AtdataFreeChargeActivity screen = openList();
		assertEquals("무료 충전", text(screen.getWindow().getDecorView(), R.id.common_titleView));
		assertEquals("무료 앱을 설치하고 실행하면 포인트를 드립니다.", text(screen.getWindow().getDecorView(), R.id.free_charge_help_textView));
		assertEquals(2, ((ListView) screen.findViewById(R.id.free_charge_listView1)).getCount());

		View puzzle = row(screen, 0);
		assertEquals("Puzzle", text(puzzle, R.id.free_charge_row_title));
		assertEquals("설치 후 실행하면 500 포인트", text(puzzle, R.id.free_charge_row_desc));
		assertEquals("500P\n지급", text(puzzle, R.id.free_charge_row_state_0_layout));	// not installed: the points to get
		assertEquals(View.VISIBLE, puzzle.findViewById(R.id.free_charge_row_state_0_layout).getVisibility());
		assertEquals(AtdataAd.CHARGE_STATE_NO_INSTALL, AtdataAd.server_list.get(0).check_state);

		View runner = row(screen, 1);	// installed before the list offered it: used, nothing to get
		assertEquals(View.GONE, runner.findViewById(R.id.free_charge_row_state_0_layout).getVisibility());
		assertEquals(AtdataAd.CHARGE_STATE_USED, AtdataAd.server_list.get(1).check_state);
	}

	@Test
	public void goingToInstallThenConfirmingTheInstallPaysThePointsOnceAndCheckPointHandsThemOver() throws Exception {
		server.addApp("11", "Puzzle", 500, "com.example.puzzle");
		AtdataFreeChargeActivity screen = openList();
		row(screen, 0).findViewById(R.id.free_charge_row_state_layout).performClick();	// "P", then the store
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.puzzle", store.getDataString());
		assertEquals(AtdataAd.CHARGE_STATE_INSTALL_CONFIRM, AtdataAd.server_list.get(0).check_state);

		install("com.example.puzzle");
		list.pause().resume();	// back from the store: "Y"
		waitFor(() -> AtdataAd.popup.Get_Popup_Live());
		assertEquals("Puzzle 설치가 확인되어 500 포인트가 지급되었습니다.", AtdataAd.popup.Get_Popup_Str());
		assertEquals(AtdataAd.CHARGE_STATE_POINT_END, AtdataAd.server_list.get(0).check_state);
		int[] paid = new int[1];
		AtdataAd.Check_Point(app, true, p -> paid[0] += p);
		AtdataAd.Check_Point(app, true, p -> paid[0] += p);
		assertEquals(500, paid[0]);

		row(screen, 0).findViewById(R.id.free_charge_row_state_layout).performClick();
		assertEquals("이미 지급 되었습니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRowOpensItsDetailPopupWhoseInstallButtonGoesToTheStore() throws Exception {
		server.addApp("11", "Puzzle", 500, "com.example.puzzle");
		AtdataFreeChargeActivity screen = openList();
		((ListView) screen.findViewById(R.id.free_charge_listView1)).performItemClick(null, 0, 0);
		idle();
		View popup = AtdataAd.popup.popup_view;
		assertEquals("상세 안내", text(popup, R.id.gongji_popup_loarge_title));
		assertEquals("Puzzle", text(popup, R.id.free_charge_info_app_title));
		assertEquals("500P 지급", text(popup, R.id.free_charge_info_app_desc));
		assertEquals("무료 설치 → 설치 후 실행 → 설치 확인 → 포인트 지급", text(popup, R.id.free_charge_info_textView_0));
		assertEquals("Puzzle을(를) 설치하고 한 번 실행하세요.", text(popup, R.id.free_charge_info_textView_1));
		assertEquals("무료 설치", text(popup, R.id.gongji_popup_button1_2));

		popup.findViewById(R.id.gongji_popup_button1_2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(AtdataAd.popup.Get_Popup_Live());
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals("market://details?id=com.example.puzzle", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void theTnkTabOpensTadActivityOnlyWhenTheServersFlagIsY() throws Exception {
		TnkSession.published = true;
		AtdataFreeChargeActivity screen = openList();
		View tnk = screen.findViewById(R.id.common_tab_1);
		assertEquals(View.INVISIBLE, tnk.getVisibility());
		tnk.performClick();
		idle();
		assertNull(shadowOf(screen).getNextStartedActivity());

		server.tnkFlag = "Y";
		AtdataFreeChargeActivity again = openList();
		tnk = again.findViewById(R.id.common_tab_1);
		assertEquals(View.VISIBLE, tnk.getVisibility());
		tnk.performClick();
		idle();
		Intent wall = shadowOf(again).getNextStartedActivity();
		assertEquals(TadActivity.class.getName(), wall.getComponent().getClassName());
		assertTrue(again.isFinishing());

		TadActivity tad = Robolectric.buildActivity(TadActivity.class, wall).setup().get();
		tad.findViewById(R.id.common_tab_0).performClick();	// back to the list
		assertTrue(tad.isFinishing());
		assertEquals(AtdataFreeChargeActivity.class.getName(), shadowOf(tad).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEmptyListShowsTheServersMessage() throws Exception {
		AtdataFreeChargeActivity screen = openList();
		assertEquals(0, ((ListView) screen.findViewById(R.id.free_charge_listView1)).getCount());
		assertTrue(AtdataAd.popup.Get_Popup_Live());
		assertEquals("지금은 참여할 수 있는 무료 충전이 없습니다.", AtdataAd.popup.Get_Popup_Str());
	}

	@Test
	public void withNoPhoneNumberTheListSaysToTryAgain() throws Exception {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(null);
		AtdataFreeChargeActivity screen = openList();
		assertEquals("다음에 다시 시도하세요.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.common_tab_1).getVisibility());	// the list's callback ran: no TNK tab
	}
}
