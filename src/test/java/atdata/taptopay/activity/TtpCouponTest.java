package atdata.taptopay.activity;

import static atdata.taptopay.activity.TtpDirectTest.next;
import static atdata.taptopay.activity.TtpDirectTest.text;
import static atdata.taptopay.activity.TtpDirectTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import atdata.lib.R;

import com.ralbetor.ttp.TtpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** TapToPay gift-card payments: the pay-coupon menu and its six screens, reached as the game's coupon charge reaches them, on the TTP server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TtpCouponTest {
	/** each screen: its menu entry, what logs in or inquires (id, password, card number) and with which button, the balance, the reset button */
	static final Object[][] SCREENS = {
		{ ActPayCulture.class, R.id.ttp_ll_culture, "culture01", "cl1234", null, R.id.ttp_btn_login, "20,000 원", R.id.ttp_btn_logout },
		{ ActPayHappy.class, R.id.ttp_ll_happy, "happy01", "hp1234", null, R.id.ttp_btn_login, "30,000 원", R.id.ttp_btn_logout },
		{ ActPayBook.class, R.id.ttp_ll_book, "book01", "bk1234", null, R.id.ttp_btn_login, "10,000 원", R.id.ttp_btn_logout },
		{ ActPayTeencash.class, R.id.ttp_ll_teencash, "teen01", "tc1234", null, R.id.ttp_btn_inquiry, "8,000 원", R.id.ttp_btn_logout },
		{ ActPayOncash.class, R.id.ttp_ll_oncash, "oncash01", "oc1234", null, R.id.ttp_btn_inquiry_account, "12,000 원", R.id.ttp_btn_reinquiry },
		{ ActPayGame.class, R.id.ttp_ll_game, null, null, "4000123456789012", R.id.ttp_btn_inquiry, "10,000 원", 0 },
	};

	Application app = RuntimeEnvironment.getApplication();
	TtpServer server;
	Intent menu;

	@Before
	public void start() throws Exception {
		server = new TtpServer();
		System.setProperty("ttp.server", server.url);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("351451208401216");
		// as AtdataAd.Set_TapToPay_Charge_Coupon (AtdataAd.java:479) starts ActMain; its pay tab offers the gift cards only
		Intent charge = new Intent(app, ActMain.class).putExtra("FOR_BILL", "Y").putExtra("FOR_BILL_DIRECT", "Y")
				.putExtra("PARAM_VALUE", "G500").putExtra("USE_PAY_PHONE", "N");
		ActPayTab tab = next(Robolectric.buildActivity(ActMain.class, charge).setup().get(), ActPayTab.class).get();
		LinearLayout tabs = (LinearLayout) tab.findViewById(R.id.ttp_ll_contents);
		assertEquals(1, tabs.getChildCount());
		((LinearLayout) tabs.getChildAt(0)).getChildAt(0).performClick();
		menu = shadowOf(tab).getNextStartedActivity();
		assertEquals(ActPayCoupon.class.getName(), menu.getComponent().getClassName());
	}

	@After
	public void stop() {
		System.clearProperty("ttp.server");
		server.stop();
	}

	@SuppressWarnings("unchecked")
	Activity open(Object[] screen) throws Exception {
		ActPayCoupon coupons = Robolectric.buildActivity(ActPayCoupon.class, menu).setup().get();
		coupons.findViewById((Integer) screen[1]).performClick();
		assertTrue(coupons.isFinishing());
		return next(coupons, (Class<? extends Activity>) screen[0]).get();
	}

	static void type(Activity screen, int id, String text) {
		if (text != null)
			((EditText) screen.findViewById(id)).setText(text);
	}

	/** Fills in the screen's login or inquiry, the terms and the saving of the id, and taps its button. */
	static void enter(Activity screen, Object[] row) {
		type(screen, R.id.ttp_et_id, (String) row[2]);
		type(screen, R.id.ttp_et_pw, (String) row[3]);
		type(screen, R.id.ttp_et_coupon_no, (String) row[4]);
		((CheckBox) screen.findViewById(R.id.ttp_cb_term1)).setChecked(true);
		((CheckBox) screen.findViewById(R.id.ttp_cb_term2)).setChecked(true);
		if (screen.findViewById(R.id.ttp_cb_save_id) != null)
			((CheckBox) screen.findViewById(R.id.ttp_cb_save_id)).setChecked(true);
		screen.findViewById((Integer) row[5]).performClick();
	}

	static void login(Activity screen, Object[] row) throws Exception {
		enter(screen, row);
		until(() -> screen.findViewById(R.id.ttp_ll_cash).getVisibility() == View.VISIBLE);
	}

	@Test
	public void theMenuOpensEachOfTheSixScreens() throws Exception {
		for (Object[] screen : SCREENS)
			assertEquals(screen[0], open(screen).getClass());
	}

	@Test
	public void loginOrInquiryShowsTheBalance() throws Exception {
		for (Object[] row : SCREENS) {
			Activity screen = open(row);
			assertEquals("5,500 원", text(screen, R.id.ttp_tv_price));
			login(screen, row);
			assertEquals(row[0].toString(), row[6], text(screen, R.id.ttp_tv_cash));
			assertEquals(View.GONE, screen.findViewById(R.id.ttp_ll_login).getVisibility());
		}
	}

	@Test
	public void anAcceptedPaymentEndsInTheResultWithSuccess() throws Exception {
		server.acceptPayments();
		for (Object[] row : SCREENS) {
			Activity screen = open(row);
			login(screen, row);
			screen.findViewById(R.id.ttp_btn_pay).performClick();
			Intent[] result = new Intent[1];
			until(() -> (result[0] = shadowOf(screen).getNextStartedActivity()) != null);
			assertEquals(ActBSPayment.class.getName(), result[0].getComponent().getClassName());
			assertEquals(row[0].toString(), "100", result[0].getStringExtra("RESULT_CODE"));
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void anEmptyIdOrUncheckedTermsIsRefused() throws Exception {
		Activity culture = open(SCREENS[0]);
		type(culture, R.id.ttp_et_pw, "cl1234");
		culture.findViewById(R.id.ttp_btn_login).performClick();
		assertEquals(app.getString(R.string.ttp_msg_valid_empty_id), ShadowToast.getTextOfLatestToast());

		Activity book = open(SCREENS[2]);
		type(book, R.id.ttp_et_id, "book01");
		type(book, R.id.ttp_et_pw, "bk1234");
		book.findViewById(R.id.ttp_btn_login).performClick();
		assertEquals(app.getString(R.string.ttp_msg_term_not_agree), ShadowToast.getTextOfLatestToast());
		book.findViewById(R.id.ttp_btn_pay).performClick();
		assertEquals(app.getString(R.string.ttp_msg_term_not_agree), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedLoginShowsTheServersMessage() throws Exception {
		Activity culture = open(SCREENS[0]);
		enter(culture, new Object[] { null, null, "culture01", "wrong", null, R.id.ttp_btn_login });
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("상품권 아이디, 비밀번호 또는 번호가 맞지 않습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, culture.findViewById(R.id.ttp_ll_cash).getVisibility());
	}

	@Test
	public void aSavedIdComesBackAndResetClearsTheScreen() throws Exception {
		for (Object[] row : SCREENS) {
			if ((Integer) row[7] == 0)
				continue;
			login(open(row), row);
			Activity screen = open(row);
			assertEquals(row[0].toString(), row[2], text(screen, R.id.ttp_et_id));

			login(screen, row);
			screen.findViewById((Integer) row[7]).performClick();
			assertEquals(View.VISIBLE, screen.findViewById(R.id.ttp_ll_login).getVisibility());
			assertEquals(View.VISIBLE, screen.findViewById((Integer) row[5]).getVisibility());
			assertEquals(View.GONE, screen.findViewById(R.id.ttp_ll_cash).getVisibility());
			assertEquals("", text(screen, R.id.ttp_et_pw));
			// the pay needs a new login
			screen.findViewById(R.id.ttp_btn_pay).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}

	@Test
	public void anUnpaidGiftCardPaymentOffersTheOtherGiftCards() throws Exception {
		Activity culture = open(SCREENS[0]);
		login(culture, SCREENS[0]);
		culture.findViewById(R.id.ttp_btn_pay).performClick();
		ActBSPayment result = next(culture, ActBSPayment.class).get();
		assertEquals(app.getString(R.string.ttp_msg_pay_failure), text(result, R.id.ttp_tv_msg));

		result.findViewById(R.id.ttp_btn_pay_coupon_link).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(6, choice.getListView().getAdapter().getCount());
		shadowOf(choice).clickOnItem(2);
		assertEquals(ActPayBook.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());
	}
}
