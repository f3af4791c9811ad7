package com.zentelin.zplusand;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import atdata.data.AtdataAd;
import atdata.network.AdServer;
import atdata.network.ConnectAdNetwork;

import com.zentelin.network.GameServer;
import com.zentelin.network.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game's start (README): launches the manifest's launcher activity in Robolectric with the
 * engine stand-in, the game-server and ad-server stand-ins, agrees to the ad terms, lets the timer run,
 * writes the screen to target/screen.png and says what it did.
 * Run it alone: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws Exception {
		GameServer server = GameServer.start();
		System.setProperty("game.server", server.url());
		AdServer adServer = AdServer.start();
		adServer.addBanner("1", 0xff3366cc, "market://details?id=com.zentelin.zplusand", "E", "");
		System.setProperty("atdata.server", adServer.url());
		Application app = RuntimeEnvironment.getApplication();
		// a phone on Wi-Fi, a fresh install: the sync goes out unregistered, having asked Google's push service for an id
		AtdataTest.phoneOnWifi(app);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ZrpgActivity game = (ZrpgActivity) Robolectric.buildActivity(main, launch).setup().get();
		System.out.println("started " + main.getName() + ", screen " + game.m_nScreenWidth + "x" + game.m_nScreenHeight
				+ ", a frame every " + game.getInterval() + " ms");
		game.findViewById(R.id.agree_img_check).performClick();	// the ad terms, on a first start
		for (int i = 0; i < 500 && (adServer.syncs.isEmpty() || shadowOf(game).getDialogById(1) != null); i++) {	// its loading dialog
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("ad server at " + adServer.url() + ": synced (push id " + adServer.syncs.get(0).getString("GCM_ID") + "), " + AtdataAd.adview_data.size() + " house banner(s), ad type "
				+ ConnectAdNetwork.FileRead_Shared_Ad_Type(app));

		int frames = 0, last = game.m_screenBitmap.getPixel(0, 0);
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(5)) {
			int now = game.m_screenBitmap.getPixel(0, 0);
			if (now != last)
				frames++;
			last = now;
		}
		game.m_view.cancelTimer();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			game.m_screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(frames + " frames drawn in 3 s; the screen is in target/screen.png");
		game.m_native.Native_HttpNetWork(null, Network.HTTP_GOLDREQUEST, 0, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 500 && game.m_NetworkResult == 0; i++)
			Thread.sleep(10);
		System.out.println("game server at " + server.url() + ": gold request " + game.m_NetworkResult + ", gold " + game.m_ReceiveNetData1);
		server.stop();
		adServer.stop();
	}
}
