package com.ralbetor.ttp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.api.BannerApi;
import com.ralbetor.ttp.api.ItemApi;
import com.ralbetor.ttp.api.PaymentApi;
import com.ralbetor.ttp.api.UserApi;
import com.ralbetor.ttp.api.ZipcodeApi;
import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.ZipcodeListResult;
import com.ralbetor.ttp.data.CardInfo;
import com.ralbetor.ttp.data.TextBannerResult;
import com.ralbetor.ttp.data.RecvListResult;
import com.ralbetor.ttp.data.Item;
import com.ralbetor.ttp.data.RecvInfo;
import com.ralbetor.ttp.data.KeyValue;
import com.ralbetor.ttp.data.ImageBanner;
import com.ralbetor.ttp.data.TextBanner;
import com.ralbetor.ttp.data.PaymentDetails;
import com.ralbetor.ttp.data.ImageBannerResult;
import com.ralbetor.ttp.data.SimpleOption;
import com.ralbetor.ttp.data.TextPair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The TTP SDK's client jobs, through UserManager and the api classes as the screens call them, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TtpApiTest {
	TtpServer server;
	UserManager session;

	@Before
	public void start() throws Exception {
		server = new TtpServer();
		System.setProperty("ttp.server", server.url);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setDeviceId("351451208401216");
		phone.setLine1Number("+821012345678");
		phone.setNetworkOperatorName("SKTelecom");
		session = new UserManager(app);
		session.setAppCode("1000");
	}

	@After
	public void stop() {
		System.clearProperty("ttp.server");
		server.stop();
	}

	@Test
	public void registerThenCheckIn() {
		assertEquals("401", session.checkIn().code);

		assertEquals("100", session.register(0).code);
		assertTrue(session.hasAppKey());
		assertEquals("01012345678", session.getDecryptedPref("Phone"));
		PaymentDetails checkIn = session.checkIn();
		assertEquals("100", checkIn.code);
		assertEquals("UPDATE RECV", checkIn.returnValue1);

		String appKey = session.getAppKey();
		session.register(0);
		assertEquals(appKey, session.getAppKey());
	}

	@Test
	public void userInfoIsSavedAndFetched() {
		session.register(0);
		assertEquals("100", session.registerUser("홍길동", "8001011234567", "hong@example.com", "1234").code);
		assertEquals("800101", session.getDecryptedPref("Jumin"));
		assertEquals("1234", session.getTtpPassword());

		// the settings screen's save (SettingSaveThread)
		assertTrue(session.updateKids("1"));
		String address = "홍길동$01012345678$135-080$서울특별시 강남구 역삼동$1번지";
		assertEquals("100", session.updateUser("", "", true, "+p+1+f+" + address + "+p+2+f+hong@example.com").code);

		// the settings screen's load (SettingLoadThread)
		RecvListResult spec = UserApi.getRecvList(session.getCommKey(), session.getAppKey(), session.getAppCode());
		RecvInfo first = (RecvInfo) spec.recvs.get(0);
		assertEquals("1", first.id);
		assertEquals(2, first.uiType);
		assertEquals(address, ((KeyValue) spec.values.get(0)).value);

		// another phone of the same user: check-in asks for the receive info, which is fetched
		session.clearAllPrefs();
		session.register(0);
		PaymentDetails checkIn = session.checkIn();
		assertEquals("UPDATE RECV", checkIn.returnValue1);
		session.fetchUserInfo(checkIn.returnValue2);
		assertEquals(address, ((KeyValue) session.loadUserInfoList().pairs.get(0)).value);
		assertEquals("", session.checkIn().returnValue1);
		session.checkInKidsStatus();
		assertEquals("Y", session.getPref("Kids"));
	}

	@Test
	public void passwordOnPhoneWithoutDeviceId() {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		session.register(0);
		assertEquals("100", session.registerUser("홍길동", "8001011234567", "hong@example.com", "1234").code);
		assertEquals("1234", session.getTtpPassword());
	}

	@Test
	public void itemByCodeAndFromLinks() {
		// the game's purchase (PayInfoLoadThread): an item code
		Item item = ItemApi.getItemBs("YOUR_APP_KEY", session.getAppCode(), "5", "G100");
		assertEquals("100", item.resultCode);
		assertEquals("엽전 100냥", item.itemName);
		assertEquals(1100, item.price);
		assertEquals("1000", item.cpSeq);
		assertNotEquals("100", ItemApi.getItemBs("YOUR_APP_KEY", session.getAppCode(), "5", "X999").resultCode);

		// a launch link naming an item page (TTPActBSMain)
		TextPair target = session.parseTarget("http://partner.example/item/S200.xml");
		assertEquals("Url", target.key);
		Item linked = ItemApi.getItemFromQuery(target.value);
		assertEquals("일지매 인형", linked.itemName);
		assertEquals(12000, linked.finalPrice);
		assertEquals(2, linked.recvs.get(0).uiType);

		// a scanned QR code: the item id in an m.shop.example link, fetched with the user's keys
		session.register(0);
		String id = UserManager.extractItemId("http://m.shop.example/Item.aspx?F=1&I=" + linked.itemSeqEnc);
		assertEquals("S200", ItemApi.getItem(session.getCommKey(), session.getAppKey(), session.getAppCode(), "1", id).itemCode);
	}

	@Test
	public void textAndImageBanners() {
		session.register(0);
		TextBannerResult text = BannerApi.getTextBanner(session.getCommKey(), session.getAppKey(), session.getAppCode());
		assertEquals("100", text.resultCode);
		TextBanner link = text.entries.get(1);
		assertEquals(2, link.type);
		assertEquals("SEQ", link.linkType);
		assertEquals("G500", ItemApi.getItem(session.getCommKey(), session.getAppKey(), session.getAppCode(), "4", link.link).itemCode);

		ImageBannerResult images = BannerApi.getImageBanner(session.getCommKey(), session.getAppKey(), session.getAppCode());
		ImageBanner banner = images.entries.get(0);
		assertEquals("엽전 100냥", banner.itemName);
		Bitmap image = session.getCachedImage(banner.imageUrl);
		assertEquals(4, image.getWidth());
	}

	@Test
	public void zipcodeSearch() {
		ZipcodeListResult hit = ZipcodeApi.searchZipcode("역삼동");
		assertEquals("100", hit.resultCode);
		assertEquals(1, hit.zipcodes.size());
		assertEquals("135-080", ((SimpleOption) hit.zipcodes.get(0)).label);
		assertEquals("서울특별시 강남구 역삼동", ((SimpleOption) hit.zipcodes.get(0)).value);

		ZipcodeListResult none = ZipcodeApi.searchZipcode("없는동");
		assertEquals("100", none.resultCode);
		assertEquals(0, none.zipcodes.size());
	}

	@Test
	public void paymentListHoldsOnlyAcceptedPayments() {
		session.register(0);
		String commKey = session.getCommKey(), appKey = session.getAppKey();
		assertEquals(0, PaymentApi.getPayments(commKey, appKey, "1000").items.size());

		// the phone pay screen's request (PayPhonePayThread) with the PayParam TTPActBSMain builds
		Item item = ItemApi.getItemBs("YOUR_APP_KEY", "1000", "5", "G100");
		String payParam = "AppCP=1000&CPSeq=" + item.cpSeq + "&Price=" + item.price + "&Ship=0&ShipFee=0&Item="
				+ CoreUtils.urlEncode(item.itemCode + "^^" + item.itemName + "^^^" + item.price + "^1^" + item.price + "^") + "&Recv=";
		String pay = "https://api.paysite.example/Payment/Do.aspx?A=" + appKey + "&F=5&P=" + CryptoUtil.encrypt(commKey, payParam);
		assertEquals("900", UserManager.parseResponse(ApiClient.fetchDocument(pay)).code);
		assertEquals(0, PaymentApi.getPayments(commKey, appKey, "1000").items.size());

		server.acceptPayments();
		PaymentDetails paid = UserManager.parseResponse(ApiClient.fetchDocument(pay));
		assertEquals("100", paid.code);
		CardInfo row = PaymentApi.getPayments(commKey, appKey, "1000").items.get(0);
		assertEquals(paid.returnValue1, row.orderNo);
		assertEquals("엽전 100냥", row.itemName);
		assertEquals("1100", row.price);
		assertEquals("젠텔린", row.cpName);
	}

	@Test
	public void serverUnreachableGivesNull() {
		System.setProperty("ttp.server", "http://127.0.0.1:1");
		assertNull(session.register(0));
		assertFalse(session.hasAppKey());
		assertNull(ItemApi.getItemBs("YOUR_APP_KEY", "1000", "5", "G100"));
		assertNull(ZipcodeApi.searchZipcode("역삼동"));
		assertNull(BannerApi.getTextBanner(session.getCommKey(), session.getAppKey(), "1000"));
	}
}
