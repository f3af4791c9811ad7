package com.zentelin.zplusand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zentelin.network.GameServer;
import com.zentelin.network.Network;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameServerRequestTest {
	static final String ME = "01012345678", FRIEND = "01099998888";
	GameServer server;
	List<ActivityController<ZrpgActivity>> started = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		server = GameServer.start();
		System.setProperty("game.server", server.url());
	}

	@After
	public void stopAll() {
		for (ActivityController<ZrpgActivity> c : started)
			c.pause();
		server.stop();
		System.clearProperty("game.server");
	}

	/** The game on a phone with this number. */
	ZrpgActivity phone(String number) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
		ActivityController<ZrpgActivity> c = Robolectric.buildActivity(ZrpgActivity.class).setup();
		started.add(c);
		return c.get();
	}

	/** A request as the engine makes it; waits for the result it then reads. */
	static int request(ZrpgActivity game, String min, int netState, int n1, int n2, int n3) throws InterruptedException {
		game.m_native.Native_HttpNetWork(min, netState, n1, n2, n3);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 500 && game.m_NetworkResult == 0; i++)
			Thread.sleep(10);
		return game.m_native.Native_GetHttpState();
	}

	static int request(ZrpgActivity game, int netState, int n1) throws InterruptedException {
		return request(game, null, netState, n1, 0, 0);
	}

	@Test
	public void goldRequestAndResult() throws Exception {
		ZrpgActivity game = phone(ME);
		assertEquals(1, request(game, Network.HTTP_GOLDREQUEST, 0));
		assertEquals(GameServer.START_GOLD, game.m_native.Native_GetHttpData1());
		assertEquals(-1, game.m_native.Native_GetHttpData2());
		assertEquals(1, request(game, Network.HTTP_GOLDRES, 250));
		assertEquals(GameServer.START_GOLD + 250, game.m_native.Native_GetHttpData1());
	}

	@Test
	public void ranking() throws Exception {
		ZrpgActivity friend = phone(FRIEND);
		assertEquals(1, request(friend, Network.HTTP_RANKTOTALRES, 900));
		ZrpgActivity game = phone(ME);
		assertEquals(1, request(game, Network.HTTP_RANKTOTALRES, 500));
		assertEquals(2, game.m_native.Native_GetHttpData1());
		assertEquals(1, request(game, Network.HTTP_RANKGOLDRES, 500));
		assertEquals(1, game.m_native.Native_GetHttpData1());
	}

	@Test
	public void autoMatchGivesTheOpponentsTenLinesAndDecodedNumber() throws Exception {
		ZrpgActivity friend = phone(FRIEND);
		assertEquals(-1, request(friend, null, Network.HTTP_AUTOMATCHREQUEST, 7, 300, 0));	// nobody to meet yet
		assertEquals(1, request(friend, Network.HTTP_RANKTOTALRES, 900));
		ZrpgActivity game = phone(ME);
		assertEquals(1, request(game, null, Network.HTTP_AUTOMATCHREQUEST, 5, 200, 0));
		assertEquals(1, game.m_native.Native_GetHttpData1());
		assertArrayEquals(FRIEND.getBytes(), game.m_native.Native_GetHttpDataMin());
		assertEquals(7, game.m_native.Native_GetHttpData2());
		assertEquals(300, game.m_native.Native_GetHttpData3());
		assertEquals(GameServer.START_GOLD, game.m_native.Native_GetHttpData4());
		assertEquals(900, game.m_native.Native_GetHttpData5());
		assertEquals(1, game.m_native.Native_GetHttpData9());
		assertEquals(1, request(game, null, Network.HTTP_AUTOMATCHRES, 1, 0, 0));
	}

	@Test
	public void goldStoreListBuyAndLog() throws Exception {
		ZrpgActivity game = phone(ME);
		assertEquals(1, request(game, Network.HTTP_GOLDSTORELISTREQUEST, 0));
		assertEquals(GameServer.START_GOLD, game.m_native.Native_GetHttpData1());
		assertEquals(100, game.m_native.Native_GetHttpData2());
		assertEquals(1300, game.m_native.Native_GetHttpData7());
		assertEquals(0, game.m_native.Native_GetHttpData8());
		assertEquals(-1, game.m_native.Native_GetHttpData9());

		assertEquals(-1, request(game, Network.HTTP_GOLDPAYSTORE, 5));	// 1300 gold: too dear
		assertEquals(1, request(game, Network.HTTP_GOLDPAYSTORE, 1));
		assertEquals(800, game.m_native.Native_GetHttpData1());

		assertEquals(1, request(game, null, Network.HTTP_GOLDSTORELISTLOG, 1, 2, 200));
		assertEquals(1, game.m_native.Native_GetHttpData1());
		assertEquals(1, request(game, Network.HTTP_GOLDSTORELISTRES, 0));
		assertEquals(200, game.m_native.Native_GetHttpData2());
		assertArrayEquals(ME.getBytes(), game.m_native.Native_GetHttpDataMin());
		assertEquals(2, game.m_native.Native_GetHttpData3());
		assertEquals(-1, request(game, Network.HTTP_GOLDSTORELISTRES, 4));
	}

	@Test
	public void presentSendAndReceive() throws Exception {
		ZrpgActivity friend = phone(FRIEND);
		assertEquals(-2, request(friend, Network.HTTP_GOLDPRESENTRECEIVE, 0));	// nothing yet
		ZrpgActivity game = phone(ME);
		assertEquals(-3, request(game, "01000000000", Network.HTTP_GOLDPRESENTSEND, 100, 0, 0));	// no such player
		assertEquals(1, request(game, FRIEND, Network.HTTP_GOLDPRESENTSEND, 100, 0, 0));
		assertEquals(900, game.m_native.Native_GetHttpData1());

		ZrpgActivity abroad = phone("821055556666");
		assertEquals(1, request(abroad, FRIEND, Network.HTTP_GOLDPRESENTSEND, 50, 0, 0));

		assertEquals(1, request(friend, Network.HTTP_GOLDPRESENTRECEIVE, 0));
		assertEquals(1, friend.m_native.Native_GetHttpData1());	// one more waiting
		assertEquals(100, friend.m_native.Native_GetHttpData2());
		assertArrayEquals(ME.getBytes(), friend.m_native.Native_GetHttpDataMin());	// "4951..." decoded
		assertEquals(GameServer.START_GOLD + 100, friend.m_native.Native_GetHttpData3());
		assertEquals(1, request(friend, Network.HTTP_GOLDPRESENTRECEIVE, 0));
		assertArrayEquals("821055556666".getBytes(), friend.m_native.Native_GetHttpDataMin());	// not encoded, kept
	}

	@Test
	public void kakaoInvite() throws Exception {
		ZrpgActivity game = phone(ME);
		assertEquals(1, request(game, FRIEND, Network.HTTP_KAKAORES, 0, 0, 0));
		assertEquals(1, game.m_native.Native_GetHttpData1());
		assertEquals(-2, request(game, FRIEND, Network.HTTP_KAKAORES, 0, 0, 0));
	}

	@Test
	public void serverCodesPassOnlyWhereTheProtocolNamesThem() throws Exception {
		ZrpgActivity game = phone(ME);
		server.failWith = -3;
		assertEquals(-3, request(game, FRIEND, Network.HTTP_KAKAORES, 0, 0, 0));
		assertEquals(-3, request(game, FRIEND, Network.HTTP_GOLDPRESENTSEND, 1, 0, 0));
		assertEquals(-1, request(game, Network.HTTP_DAILYRES, 0));
		server.failWith = -4;
		assertEquals(-4, request(game, FRIEND, Network.HTTP_KAKAORES, 0, 0, 0));
		assertEquals(-1, request(game, FRIEND, Network.HTTP_GOLDPRESENTSEND, 1, 0, 0));
		server.failWith = -2;
		assertEquals(-2, request(game, Network.HTTP_DAILYRES, 0));
		assertEquals(-2, request(game, Network.HTTP_GOLDPRESENTRECEIVE, 0));
		assertEquals(-1, request(game, Network.HTTP_GOLDREQUEST, 0));
	}

	@Test
	public void noServerListeningGivesMinusOne() throws Exception {
		server.stop();
		ZrpgActivity game = phone(ME);
		assertEquals(-1, request(game, Network.HTTP_GOLDREQUEST, 0));
	}
}
