package com.zentelin.zplusand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class ZrpgActivityTest {
	ActivityController<ZrpgActivity> controller;
	ZrpgActivity game;

	@Before
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(ZrpgActivity.class).setup();
		game = controller.get();
	}

	@After
	public void stop() {
		if (!game.isFinishing())
			controller.pause();
	}

	/** A package-private field of the game's own classes. */
	static Object field(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for the timer to draw a frame the condition holds for. */
	static boolean frameWhere(java.util.function.BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			if (cond.getAsBoolean())
				return true;
			Thread.sleep(10);
		}
		return false;
	}

	@Test
	public void startDrawsEngineFramesIntoTheScreenBitmap() throws InterruptedException {
		assertEquals(480, game.m_screenBitmap.getWidth());
		assertEquals(800, game.m_screenBitmap.getHeight());
		int first = game.m_screenBitmap.getPixel(10, 10);
		assertTrue(frameWhere(() -> Color.red(game.m_screenBitmap.getPixel(10, 10)) != 0));
		int drawn = game.m_screenBitmap.getPixel(10, 10);
		assertTrue(frameWhere(() -> game.m_screenBitmap.getPixel(10, 10) != drawn));
		assertNotEquals(first, game.m_screenBitmap.getPixel(10, 10));
	}

	@Test
	public void touchReachesTheEngineAtGameCoordinates() throws InterruptedException {
		float vx = 100, vy = 200;
		game.m_view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, vx, vy, 0));
		int gx = (int) (vx / game.m_percent_x) - ZrpgActivity.m_nStartPosX, gy = (int) (vy / game.m_percent_y);
		assertTrue(frameWhere(() -> game.m_screenBitmap.getPixel(gx, gy) == Color.WHITE));
		assertNotEquals(Color.WHITE, game.m_screenBitmap.getPixel(gx + 20, gy));
	}

	@Test
	public void setTimerChangesTheIntervalAndRestartsTheTimer() {
		Timer before = game.m_view.m_timer;
		game.m_native.Native_SetTimer(100);
		assertEquals(100, game.getInterval());
		assertNotNull(game.m_view.m_timer);
		assertNotSame(before, game.m_view.m_timer);
		Timer same = game.m_view.m_timer;
		game.m_native.Native_SetTimer(100);
		assertSame(same, game.m_view.m_timer);
	}

	@Test
	public void soundPlaysTracksAndEffects() {
		game.m_native.Native_PlaySound("bgm_3", 1, 1, 2);
		MediaPlayer track = (MediaPlayer) field(game.m_sound, "m_mediaPlayerBack");
		assertTrue(track.isPlaying());
		assertTrue(track.isLooping());

		game.m_native.Native_PlaySound("hit", 0, 1, 2);
		assertTrue(shadowOf((SoundPool) field(game.m_sound, "m_soundPool")).wasResourcePlayed(R.raw.hit));
		assertSame(track, (MediaPlayer) field(game.m_sound, "m_mediaPlayerBack"));

		game.m_native.Native_PauseSound();
		assertNull((MediaPlayer) field(game.m_sound, "m_mediaPlayerBack"));
		game.m_native.Native_ResumeSound(3);
		assertTrue(((MediaPlayer) field(game.m_sound, "m_mediaPlayerBack")).isPlaying());
		assertEquals(3, game.m_sound.m_nSndLevel);

		game.m_native.Native_StopSound();
		assertNull((MediaPlayer) field(game.m_sound, "m_mediaPlayerBack"));
		game.m_native.Native_ResumeSound(3);
		assertNull((MediaPlayer) field(game.m_sound, "m_mediaPlayerBack"));
	}

	@Test
	public void deviceAndNetworkStateAsAndroidReportsThem() {
		assertArrayEquals("01012345678".getBytes(), game.m_native.Native_GetTelephoneNumber());
		assertArrayEquals(Build.MODEL.getBytes(), game.m_native.Native_GetTelephoneModel());
		assertEquals(480, game.m_native.Native_GetScreenWidth());
		assertEquals(800, game.m_native.Native_GetScreenHeight());

		assertEquals(0, game.m_native.Native_GetNetWorkAirPlaneState());
		ShadowSettings.setAirplaneMode(true);
		assertEquals(1, game.m_native.Native_GetNetWorkAirPlaneState());

		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals(1, game.m_native.Native_GetNetWorkWipiState());
		assertEquals(0, game.m_native.Native_GetNetWorkMobileState());

		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);	// a Wi-Fi-only tablet: no mobile network
		assertEquals(0, game.m_native.Native_GetNetWorkMobileState());
		assertEquals(1, game.m_native.Native_GetNetWorkWipiState());
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);	// and a device without Wi-Fi
		assertEquals(0, game.m_native.Native_GetNetWorkWipiState());
	}

	@Test
	public void dialSettingsVibrateAndExit() {
		game.m_native.Native_CallTelephone();
		Intent dial = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:07000000000", dial.getDataString());

		ComponentName wireless = new ComponentName("com.android.settings", "com.android.settings.Settings$WirelessSettingsActivity");
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(wireless);
		IntentFilter wirelessScreen = new IntentFilter(Settings.ACTION_WIRELESS_SETTINGS);
		wirelessScreen.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(wireless, wirelessScreen);
		shadowOf(game.getApplication()).checkActivities(true);	// as on a device: a screen no app has throws
		game.m_native.Native_NetworkSetting();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());

		game.m_native.Native_Vibrate();
		assertEquals(200, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		game.m_native.Native_ExitGame();
		assertTrue(game.isFinishing());
		assertNull(game.m_view.m_timer);
	}

	@Test
	public void gameDataFromAssets() {
		byte[] image = "PNGDATA-test-image\n".getBytes();
		assertEquals(image.length, game.m_native.Native_GetResourceSize("test_img"));
		assertArrayEquals(image, game.m_native.Native_GetResource("test_img"));
		assertArrayEquals("level=1\nmap=5\n".getBytes(), game.m_native.Native_getData("stage.dat"));

		assertEquals(0, game.m_native.Native_GetResourceSize("no_such_image"));
		assertNull(game.m_native.Native_GetResource("no_such_image"));
		assertNull(game.m_native.Native_getData("no_such.dat"));
	}

	@Test
	public void pauseStopsTheTrackAndResumeBringsItBackAtTheEnginesLevel() {
		game.m_native.Native_PlaySound("title", 1, 1, 2);
		controller.pause();
		assertNull(field(game.m_sound, "m_mediaPlayerBack"));
		assertNull(game.m_view.m_timer);

		controller.resume();
		MediaPlayer track = (MediaPlayer) field(game.m_sound, "m_mediaPlayerBack");
		assertTrue(track.isPlaying());
		assertTrue(track.isLooping());
		assertEquals(2, game.m_sound.m_nSndLevel);
		assertNotNull(game.m_view.m_timer);
	}
}
