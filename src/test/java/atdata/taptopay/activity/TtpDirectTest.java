package atdata.taptopay.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import atdata.data.AtdataAd;
import atdata.lib.R;

import com.ralbetor.ttp.TtpServer;
import com.ralbetor.ttp.core.UserManager;
import com.zentelin.zplusand.ZrpgActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** TapToPay direct billing as the game starts it: ActMain, the pay tab, the phone payments and the result, on the TTP server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TtpDirectTest {
	static final String PHONE = "01012345678";
	static final String JUMIN = "8001011234560";

	Application app = RuntimeEnvironment.getApplication();
	TtpServer server;
	ShadowTelephonyManager telephony;
	UserManager session;

	@Before
	public void start() throws Exception {
		server = new TtpServer();
		System.setProperty("ttp.server", server.url);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setDeviceId("351451208401216");
		telephony.setLine1Number("+82" + PHONE.substring(1));
		session = new UserManager(app);
		session.setAppCode("1000");
	}

	@After
	public void stop() {
		System.clearProperty("ttp.server");
		server.stop();
	}

	/** A user the identity check has registered. */
	void registered() {
		assertEquals("100", session.register(0).code);
		assertEquals("100", session.registerUser("", JUMIN, "", "").code);
	}

	/** The intent AtdataAd.Set_TapToPay_Charge_Phone (AtdataAd.java:460) starts ActMain with, for its request 1004. */
	static Intent chargePhone(String code) {
		return new Intent(RuntimeEnvironment.getApplication(), ActMain.class)
				.putExtra("FOR_BILL", "Y").putExtra("FOR_BILL_DIRECT", "Y")
				.putExtra("PARAM_VALUE", code).putExtra("USE_PAY_COUPON", "N");
	}

	/** Runs the main looper until the screens' threads have brought it what the condition waits for. */
	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Waits for the screen to start the next one, and starts it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) throws InterruptedException {
		Intent[] started = new Intent[1];
		until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(screen, started[0]).setup();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Closes the result: back on the pay tab, which ends at once once paid, else when the user backs out; ActMain gets its result. */
	static void closeResult(ActivityController<ActBSPayment> result, ActivityController<ActPayTab> tab, ActMain main, boolean paid) {
		result.get().findViewById(R.id.ttp_btn_close).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertTrue(result.get().isFinishing());
		tab.pause().resume();
		assertEquals(paid, tab.get().isFinishing());
		if (!paid)
			tab.get().onBackPressed();
		shadowOf(main).receiveResult(tab.get().getIntent(), shadowOf(tab.get()).getResultCode(), null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void mainLoadsTheItemAndShowsItsPriceInTheAgreeDialog() throws Exception {
		registered();
		// a launch that is not a direct bill asks first
		Intent intent = chargePhone("G500").putExtra("FOR_BILL_DIRECT", "N");
		ActMain main = Robolectric.buildActivity(ActMain.class, intent).setup().get();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));	// past the loading dialog
		AlertDialog agree = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.ttp_title_bs_pay), shadowOf(agree).getTitle());
		assertEquals("5,500 원", ((TextView) agree.findViewById(R.id.ttp_tv_price)).getText().toString());
		// only the phone pays: no gift-card link
		assertEquals(View.GONE, agree.findViewById(R.id.ttp_ll_pay_coupon).getVisibility());

		agree.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ActPayTab tab = next(main, ActPayTab.class).get();
		LinearLayout tabs = (LinearLayout) tab.findViewById(R.id.ttp_ll_contents);
		assertEquals(1, tabs.getChildCount());
		assertEquals(app.getString(R.string.ttp_title_pay_phone), ((TextView) ((LinearLayout) tabs.getChildAt(0)).getChildAt(0)).getText().toString());
		// agreed: the phone payment opens at once
		assertEquals(ActPayPhone.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anAcceptedPhonePaymentFromTheGameEndsInSuccessAndTheGameGetsTheResultCode() throws Exception {
		registered();
		server.acceptPayments();
		ActivityController<ZrpgActivity> game = Robolectric.buildActivity(ZrpgActivity.class).setup();
		AtdataAd.Set_TapToPay_Charge_Phone(game.get(), "G100");
		ActMain main = next(game.get(), ActMain.class).get();
		ActivityController<ActPayTab> tab = next(main, ActPayTab.class);
		ActPayPhone phone = next(tab.get(), ActPayPhone.class).get();
		assertEquals("1,100 원", text(phone, R.id.ttp_tv_price));
		ActivityController<ActBSPayment> result = next(phone, ActBSPayment.class);
		assertTrue(phone.isFinishing());
		assertEquals(app.getString(R.string.ttp_msg_pay_success), text(result.get(), R.id.ttp_tv_msg));
		assertEquals("젠텔린", text(result.get(), R.id.ttp_tv_cp_name));

		closeResult(result, tab, main, true);
		assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
		Intent data = shadowOf(main).getResultIntent();
		assertEquals("100", data.getStringExtra("RESULT_CODE"));
		assertEquals("T00000001", data.getStringExtra("ORDER_NO"));
		String[] got = new String[2];
		AtdataAd.onActivityResult(game.get(), AtdataAd.TAPTOPAY_REQ_CODE, Activity.RESULT_OK, data, (pid, code) -> got[1] = code);
		assertEquals("100", got[1]);
		game.pause();
	}

	@Test
	public void anUnpaidPhonePaymentShowsTheFailureAndTheCallerGetsNoResult() throws Exception {
		registered();
		ActMain main = Robolectric.buildActivity(ActMain.class, chargePhone("G100")).setup().get();
		ActivityController<ActPayTab> tab = next(main, ActPayTab.class);
		ActPayPhone phone = next(tab.get(), ActPayPhone.class).get();
		ActivityController<ActBSPayment> result = next(phone, ActBSPayment.class);
		assertEquals("900", result.get().getIntent().getStringExtra("RESULT_CODE"));
		assertEquals(app.getString(R.string.ttp_msg_pay_failure), text(result.get(), R.id.ttp_tv_msg));
		assertEquals(View.VISIBLE, result.get().findViewById(R.id.ttp_ll_reason).getVisibility());

		closeResult(result, tab, main, false);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(main).getResultCode());
	}

	@Test
	public void theSmsIdentityCheckRegistersAndPays() throws Exception {
		server.acceptPayments();
		ActivityController<ZrpgActivity> game = Robolectric.buildActivity(ZrpgActivity.class).setup();
		AtdataAd.Set_TapToPay_Charge_Phone(game.get(), "G100");
		ActMain main = next(game.get(), ActMain.class).get();
		ActivityController<ActPayTab> tab = next(main, ActPayTab.class);
		// not registered: the phone tab opens the identity check
		((LinearLayout) ((LinearLayout) tab.get().findViewById(R.id.ttp_ll_contents)).getChildAt(0)).getChildAt(0).performClick();
		ActPayPhoneAuth auth = next(tab.get(), ActPayPhoneAuth.class).get();
		assertEquals(PHONE, text(auth, R.id.ttp_tv_phone));

		((EditText) auth.findViewById(R.id.ttp_et_jumin)).setText(JUMIN);
		auth.findViewById(R.id.ttp_btn_request_auth).performClick();
		assertEquals(app.getString(R.string.ttp_msg_term_not_agree), ShadowToast.getTextOfLatestToast());
		((CheckBox) auth.findViewById(R.id.ttp_cb_term1)).setChecked(true);
		((CheckBox) auth.findViewById(R.id.ttp_cb_term2)).setChecked(true);
		auth.findViewById(R.id.ttp_btn_request_auth).performClick();
		until(() -> server.sms(PHONE) != null);

		((EditText) auth.findViewById(R.id.ttp_et_authno)).setText(server.sms(PHONE));
		auth.findViewById(R.id.ttp_btn_auth).performClick();
		ActivityController<ActBSPayment> result = next(auth, ActBSPayment.class);
		assertEquals(app.getString(R.string.ttp_msg_pay_success), text(result.get(), R.id.ttp_tv_msg));
		assertTrue(session.hasJumin());
		assertEquals("800101", session.getDecryptedPref("Jumin"));

		closeResult(result, tab, main, true);
		assertEquals("100", shadowOf(main).getResultIntent().getStringExtra("RESULT_CODE"));
	}

	@Test
	public void aJuminChangedAfterTheSmsEndsInTheIdentityFailureWithItsLink() throws Exception {
		server.acceptPayments();
		ActMain main = Robolectric.buildActivity(ActMain.class, chargePhone("G100")).setup().get();
		ActivityController<ActPayTab> tab = next(main, ActPayTab.class);
		((LinearLayout) ((LinearLayout) tab.get().findViewById(R.id.ttp_ll_contents)).getChildAt(0)).getChildAt(0).performClick();
		ActPayPhoneAuth auth = next(tab.get(), ActPayPhoneAuth.class).get();
		((EditText) auth.findViewById(R.id.ttp_et_jumin)).setText(JUMIN);
		((CheckBox) auth.findViewById(R.id.ttp_cb_term1)).setChecked(true);
		((CheckBox) auth.findViewById(R.id.ttp_cb_term2)).setChecked(true);
		auth.findViewById(R.id.ttp_btn_request_auth).performClick();
		until(() -> server.sms(PHONE) != null);

		// the number is for the first jumin: the server refuses the payment with 405
		((EditText) auth.findViewById(R.id.ttp_et_jumin)).setText("8102021234566");
		((EditText) auth.findViewById(R.id.ttp_et_authno)).setText(server.sms(PHONE));
		auth.findViewById(R.id.ttp_btn_auth).performClick();
		ActBSPayment result = next(auth, ActBSPayment.class).get();
		assertEquals("405", result.getIntent().getStringExtra("RESULT_CODE"));
		assertEquals(app.getString(R.string.ttp_msg_pay_failure_auth), text(result, R.id.ttp_tv_msg));
		assertEquals(View.VISIBLE, result.findViewById(R.id.ttp_btn_pay_auth_link).getVisibility());
	}

	@Test
	public void theKidsBirthDateCheckRefusesAWrongDate() throws Exception {
		registered();
		assertTrue(session.updateKids("1"));
		server.acceptPayments();
		ActMain main = Robolectric.buildActivity(ActMain.class, chargePhone("G100")).setup().get();
		ActPayPhone phone = next(next(main, ActPayTab.class).get(), ActPayPhone.class).get();
		until(() -> ShadowDialog.getLatestDialog() != null);
		Dialog kids = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.ttp_title_setting_kids), ((TextView) kids.findViewById(R.id.ttp_tv_title)).getText().toString());

		((EditText) kids.findViewById(R.id.ttp_et_jumin)).setText("800102");
		kids.findViewById(R.id.ttp_btn_positive).performClick();
		assertEquals(app.getString(R.string.ttp_msg_valid_wrong_birth), ShadowToast.getTextOfLatestToast());
		assertTrue(kids.isShowing());
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(phone).getNextStartedActivity());

		((EditText) kids.findViewById(R.id.ttp_et_jumin)).setText("800101");
		kids.findViewById(R.id.ttp_btn_positive).performClick();
		assertEquals(app.getString(R.string.ttp_msg_pay_success), text(next(phone, ActBSPayment.class).get(), R.id.ttp_tv_msg));
	}

	@Test
	public void aStoredPhoneNumberOtherThanTheDevicesAsksToReset() throws Exception {
		registered();
		telephony.setLine1Number("01099998888");
		ActMain main = Robolectric.buildActivity(ActMain.class, chargePhone("G100")).setup().get();
		AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.ttp_msg_error_phone), shadowOf(reset).getMessage());

		reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(session.hasAppKey());
		// started again as a new user: the phone payment is still offered
		ActPayTab tab = next(main, ActPayTab.class).get();
		assertEquals(1, ((LinearLayout) tab.findViewById(R.id.ttp_ll_contents)).getChildCount());
	}
}
