package atdata.taptopay.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import atdata.lib.R;

import com.ralbetor.ttp.TtpServer;
import com.ralbetor.ttp.api.BannerApi;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.ImageBanner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** The TapToPay side screens, opened through TTPView.GetIntent as their callers open them, on the TTP server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TtpSideTest {
	TtpServer server;
	Application app = RuntimeEnvironment.getApplication();
	TTPView view = new TTPView(app);
	UserManager session;

	@Before
	public void start() throws Exception {
		server = new TtpServer();
		System.setProperty("ttp.server", server.url);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setDeviceId("351451208401216");
		phone.setLine1Number("+821012345678");
		session = new UserManager(app);
		session.setAppCode(view.getTitle());
		session.register(0);
		session.registerUser("홍길동", "8001011234567", "hong@example.com", "");
	}

	@After
	public void stop() {
		System.clearProperty("ttp.server");
		server.stop();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** runs the main looper until the screen's threads have brought what the test waits for */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(done.getAsBoolean());
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static void search(ActZipcode zipcode, String keyword) {
		((TextView) zipcode.findViewById(R.id.ttp_et_keyword)).setText(keyword);
		zipcode.findViewById(R.id.ttp_btn_search).performClick();
	}

	/** the zipcode screen's result for the first address found */
	static ShadowActivity searchAndSelect(ActZipcode zipcode, String keyword) throws Exception {
		LinearLayout list = zipcode.findViewById(R.id.ttp_ll_contents_list);
		search(zipcode, keyword);
		waitFor(() -> list.getChildCount() > 0);
		list.getChildAt(0).findViewById(R.id.ttp_btn_select).performClick();
		return shadowOf(zipcode);
	}

	@Test
	public void settingsLoadFromAndSaveToTheServer() throws Exception {
		ActSetting setting = open(ActSetting.class, view.GetIntent(14));
		waitFor(() -> setting.findViewById(R.id.ttp_ll_contents).getVisibility() == View.VISIBLE);
		assertEquals("홍길동", text(setting, R.id.ttp_et_name));
		assertEquals("800101*******", text(setting, R.id.ttp_et_jumin));
		assertEquals("hong@example.com", text(setting, R.id.ttp_et_recv_value));
		View row = ((LinearLayout) setting.findViewById(R.id.ttp_ll_recv_addr_list)).getChildAt(0);
		assertEquals("홍길동", text(row, R.id.ttp_et_ship_name));
		assertEquals("01012345678", text(row, R.id.ttp_et_ship_tel));

		// the row's address search fills its zipcode and address
		row.findViewById(R.id.ttp_btn_find).performClick();
		ShadowActivity.IntentForResult find = shadowOf(setting).getNextStartedActivityForResult();
		assertEquals(4, find.requestCode);
		ShadowActivity zipcode = searchAndSelect(open(ActZipcode.class, find.intent), "역삼");
		shadowOf(setting).receiveResult(find.intent, zipcode.getResultCode(), zipcode.getResultIntent());
		assertEquals("135-080", text(row, R.id.ttp_et_ship_zipcode));
		assertEquals("서울특별시 강남구 역삼동", text(row, R.id.ttp_et_ship_addr1));

		((TextView) row.findViewById(R.id.ttp_et_ship_addr2)).setText("1번지");
		((TextView) setting.findViewById(R.id.ttp_et_name)).setText("홍길순");
		((TextView) setting.findViewById(R.id.ttp_et_jumin)).setText("8102021234566");
		setting.findViewById(R.id.ttp_btn_save).performClick();
		waitFor(setting::isFinishing);

		// opened again: the new name and birth date, and the address and mail the server keeps
		ActSetting again = open(ActSetting.class, view.GetIntent(14));
		waitFor(() -> again.findViewById(R.id.ttp_ll_contents).getVisibility() == View.VISIBLE);
		assertEquals("홍길순", text(again, R.id.ttp_et_name));
		assertEquals("810202*******", text(again, R.id.ttp_et_jumin));
		assertEquals("hong@example.com", text(again, R.id.ttp_et_recv_value));
		View saved = ((LinearLayout) again.findViewById(R.id.ttp_ll_recv_addr_list)).getChildAt(0);
		assertEquals("홍길동", text(saved, R.id.ttp_et_ship_name));
		assertEquals("135-080", text(saved, R.id.ttp_et_ship_zipcode));
		assertEquals("1번지", text(saved, R.id.ttp_et_ship_addr2));
	}

	@Test
	public void aNameChangedBackAfterAFailedSaveIsNotSaved() throws Exception {
		ActSetting setting = open(ActSetting.class, view.GetIntent(14));
		waitFor(() -> setting.findViewById(R.id.ttp_ll_contents).getVisibility() == View.VISIBLE);
		TextView name = setting.findViewById(R.id.ttp_et_name);
		name.setText("홍길순");
		// the address row has a name but no zipcode yet: nothing is saved
		setting.findViewById(R.id.ttp_btn_save).performClick();
		assertEquals(app.getString(R.string.ttp_msg_valid_empty_ship_zipcode), ShadowToast.getTextOfLatestToast());

		name.setText("홍길동");
		((LinearLayout) setting.findViewById(R.id.ttp_ll_recv_addr_list)).getChildAt(0).findViewById(R.id.ttp_iv_recv_remove).performClick();
		setting.findViewById(R.id.ttp_btn_save).performClick();
		waitFor(setting::isFinishing);
		ActSetting again = open(ActSetting.class, view.GetIntent(14));
		waitFor(() -> again.findViewById(R.id.ttp_ll_contents).getVisibility() == View.VISIBLE);
		assertEquals("홍길동", text(again, R.id.ttp_et_name));
	}

	@Test
	public void zipcodeSearchWithAHitAndWithNone() throws Exception {
		// the settings' address row opens it (TagActivityClickListener)
		ActZipcode zipcode = open(ActZipcode.class, view.GetIntent(17));
		search(zipcode, "해남");
		waitFor(() -> zipcode.findViewById(R.id.ttp_ll_empty).getVisibility() == View.VISIBLE);
		assertEquals(app.getString(R.string.ttp_msg_error_no_data), text(zipcode, R.id.ttp_tv_empty_msg));

		ShadowActivity result = searchAndSelect(zipcode, "분당");
		assertEquals(View.VISIBLE, zipcode.findViewById(R.id.ttp_ll_contents).getVisibility());
		assertEquals("463-400", text(zipcode, R.id.ttp_tv_zipcode));
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		assertEquals("463-400", result.getResultIntent().getStringExtra("Zipcode"));
		assertEquals("경기도 성남시 분당구 정자동", result.getResultIntent().getStringExtra("Addr"));
		assertTrue(zipcode.isFinishing());
	}

	@Test
	public void termsPageOpensWithItsTitle() {
		// as the phone payment's terms link opens it (PayPhoneTerms1Listener)
		Intent intent = view.GetIntent(16);
		intent.putExtra("WebTitle", app.getString(R.string.ttp_title_term1));
		intent.putExtra("WebUrl", "http://m.payment.example/App/Terms1.htm");
		ActWeb web = open(ActWeb.class, intent);
		assertEquals("이용약관", text(web, R.id.ttp_tv_title_center));
		assertEquals("http://m.payment.example/App/Terms1.htm", shadowOf((WebView) web.findViewById(R.id.ttp_wv_contents)).getLastLoadedUrl());
	}

	/** the item of the shop's n-th image banner, opened as TTPActMain.openItemPage opens it */
	ActItem openItem(int banner) throws Exception {
		Intent intent = view.GetIntent(5);
		intent.putExtra("ItemFrom", "2");
		intent.putExtra("ItemSeq", ((ImageBanner) BannerApi.getImageBanner(session.getCommKey(), session.getAppKey(), view.getTitle()).entries.get(banner)).itemSeqEnc);
		ActItem item = open(ActItem.class, intent);
		waitFor(() -> item.findViewById(R.id.ttp_ll_contents).getVisibility() == View.VISIBLE);
		return item;
	}

	@Test
	public void itemScreenLoadsAnItem() throws Exception {
		ActItem item = openItem(2);
		assertEquals("일지매 인형", text(item, R.id.ttp_tv_item_name));
		assertEquals("15,000 원", text(item, R.id.ttp_tv_item_price));
		assertEquals("12,000 원", text(item, R.id.ttp_tv_item_price_sale));
		assertEquals("라벳샵", text(item, R.id.ttp_tv_cp_name));
		assertEquals("14,500 원", text(item, R.id.ttp_tv_price));
		item.findViewById(R.id.ttp_iv_qty_plus).performClick();
		assertEquals("26,500 원", text(item, R.id.ttp_tv_price));
		// the ship address, filled with the user's name and phone
		assertEquals("홍길동", text(item, R.id.ttp_et_ship_name));
		ImageView image = item.findViewById(R.id.ttp_iv_item);
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void itemGuideShowsItsSections() throws Exception {
		ActItem item = openItem(2);
		item.findViewById(R.id.ttp_btn_item_guide).performClick();
		ActItemGuide guide = open(ActItemGuide.class, shadowOf(item).getNextStartedActivity());
		assertEquals(View.VISIBLE, guide.findViewById(R.id.ttp_ll_ship).getVisibility());
		assertEquals("주문 후 3일 안에 보내 드립니다.", text(guide, R.id.ttp_tv_ship));
		assertEquals("받은 날부터 7일 안에 반품할 수 있습니다.", text(guide, R.id.ttp_tv_return));
		assertEquals("고객센터 1588-0000", text(guide, R.id.ttp_tv_service));
		assertEquals(View.VISIBLE, guide.findViewById(R.id.ttp_ll_service).getVisibility());
	}

	@Test
	public void aStoredAddressWithoutASecondLineIsListedAndChosen() throws Exception {
		// the user's address, kept with an empty second line
		assertEquals("100", session.updateUser("", "", false, "+p+1+f+홍길동$01012345678$135-080$서울특별시 강남구 역삼동$").code);
		ActItem item = openItem(2);
		TextView zipcode = item.findViewById(R.id.ttp_et_ship_zipcode);
		assertEquals("135-080", zipcode.getText().toString());
		zipcode.setText("");
		item.findViewById(R.id.ttp_iv_recv_select).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("135-080", text(choice.getListView().getChildAt(0), R.id.ttp_tv_addr_zipcode));
		shadowOf(choice).clickOnItem(0);
		assertEquals("135-080", zipcode.getText().toString());
	}

	/** the item paid for from its screen: the result screen it opens (request 6) */
	ActPayment pay(ActItem item) throws Exception {
		item.findViewById(R.id.ttp_btn_pay).performClick();
		waitFor(() -> shadowOf(item).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult result = shadowOf(item).getNextStartedActivityForResult();
		assertEquals(6, result.requestCode);
		return open(ActPayment.class, result.intent);
	}

	@Test
	public void nonBsResultScreenShowsAResult() throws Exception {
		// unpaid: the failure and its reason
		ActPayment failed = pay(openItem(0));
		assertEquals(app.getString(R.string.ttp_msg_pay_failure), text(failed, R.id.ttp_tv_msg));
		assertEquals("결제가 승인되지 않았습니다.", text(failed, R.id.ttp_tv_result_msg));
		assertEquals(View.VISIBLE, failed.findViewById(R.id.ttp_ll_reason).getVisibility());

		server.acceptPayments();
		ActItem item = openItem(0);
		ActPayment paid = pay(item);
		assertEquals(app.getString(R.string.ttp_msg_pay_success), text(paid, R.id.ttp_tv_msg));
		assertEquals("젠텔린", text(paid, R.id.ttp_tv_cp_name));
		assertEquals("1,100 원", text(paid, R.id.ttp_tv_price));
		assertEquals(View.GONE, paid.findViewById(R.id.ttp_ll_reason).getVisibility());

		// closed: the result code and order number go back through the item screen
		paid.findViewById(R.id.ttp_btn_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(paid.isFinishing());
		shadowOf(item).receiveResult(paid.getIntent(), shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
		assertTrue(item.isFinishing());
		assertEquals("100", shadowOf(item).getResultIntent().getStringExtra("RESULT_CODE"));
		assertEquals("T00000001", shadowOf(item).getResultIntent().getStringExtra("ORDER_NO"));
	}
}
