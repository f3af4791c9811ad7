package com.zentelin.zplusand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
	static final String PORTAL = "https://app.game-portal.example/portalgame/zplus/";
	ActivityController<ZrpgActivity> controller;
	ZrpgActivity game;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(ZrpgActivity.class).setup();
		game = controller.get();
	}

	@After
	public void stop() {
		controller.pause();
	}

	/** The engine asks for a page; the web screen starts with what the game put in its intent. */
	WebActivity page(int mode, int oneTap, int twoTap) throws Exception {
		assertEquals(1, game.m_native.Native_Webpage(mode, oneTap, twoTap));
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
	}

	static PostRecordingWebView posted(WebView wv) {
		return (PostRecordingWebView) shadowOf(wv);
	}

	@Test
	public void portalLoadsWithTheSwappedCarrierNumber() throws Exception {
		WebActivity web = page(0, 0, 0);
		assertEquals("http://app.game-portal.example/otherapp/portal.jsp?c=3&p_n=53&g=1",
				shadowOf((WebView) web.findViewById(R.id.WebView03)).getLastLoadedUrl());
	}

	@Test
	public void homeTabsPostTheHeaderAndBackGoesBack() throws Exception {
		WebActivity web = page(1, 1, 2);
		WebView wv = web.findViewById(R.id.WebView02);
		String header = "WEB_VER=" + game.m_Ver + "&WEB_CARRIER=" + game.m_Carrier + "&WEB_PAYKIND=" + ZrpgActivity.PAY_KIND
				+ "&WEB_MIN=" + game.m_Min + "&WEB_MODEL=" + game.m_Model + "&WEB_AID=" + game.m_Aid;
		assertEquals(PORTAL + "rank.jsp", posted(wv).postedUrl);
		assertEquals(header + "&WEB_TAP=2", posted(wv).postedBody);
		ImageButton rank = web.findViewById(R.id.imageButton2), event = web.findViewById(R.id.imageButton3);
		assertFalse(rank.isEnabled());
		assertEquals(R.drawable.rank_t, shadowOf(rank.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.event_f, shadowOf(event.getBackground()).getCreatedFromResId());

		event.performClick();
		assertEquals(PORTAL + "event.jsp", posted(wv).postedUrl);
		assertEquals(header, posted(wv).postedBody);
		assertTrue(rank.isEnabled());
		assertEquals(R.drawable.rank_f, shadowOf(rank.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.event_t, shadowOf(event.getBackground()).getCreatedFromResId());

		shadowOf(wv).setCanGoBack(true);
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(wv).getGoBackInvocations());
		assertFalse(web.isFinishing());
	}

	@Test
	public void facebookAndTwitterPages() throws Exception {
		assertEquals("http://m.facebook.com/examplegame", shadowOf((WebView) page(3, 0, 0).findViewById(R.id.WebView01)).getLastLoadedUrl());
		assertEquals("http://twitter.com/examplegame", shadowOf((WebView) page(4, 0, 0).findViewById(R.id.WebView01)).getLastLoadedUrl());
	}

	@Test
	public void kakaoLinkGoesToTheAppThatTakesIt() throws Exception {
		assertEquals(0, game.m_native.Native_Webpage(2, 0, 0));	// no KakaoTalk
		assertNull(shadowOf(game).getNextStartedActivity());

		IntentFilter kakaoLink = new IntentFilter(Intent.ACTION_VIEW);
		kakaoLink.addDataScheme("kakaolink");
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.kakao.talk", "com.kakao.talk.Link"));
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.kakao.talk", "com.kakao.talk.Link"), kakaoLink);
		assertEquals(1, game.m_native.Native_Webpage(2, 0, 0));
		Intent sent = shadowOf(game).getNextStartedActivity();
		assertEquals("kakaolink", sent.getData().getScheme());
		assertEquals(game.getString(R.string.app_name), sent.getData().getQueryParameter("msg"));
		assertEquals("com.zentelin.zplusand", sent.getData().getQueryParameter("appid"));
		assertEquals("1.0", sent.getData().getQueryParameter("appver"));
	}

	@Test
	public void closeButtonFinishesThePage() throws Exception {
		WebActivity web = page(0, 0, 0);
		web.findViewById(R.id.web_main).performClick();
		assertTrue(web.isFinishing());
	}
}
