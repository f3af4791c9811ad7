package atdata.taptopay.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import atdata.lib.R;

import com.ralbetor.ttp.TtpServer;
import com.ralbetor.ttp.core.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the TTP screens rest on: TTPView's name lookups, its screen map and its CP code. */
@RunWith(RobolectricTestRunner.class)
public class TTPViewTest {
	Application app = RuntimeEnvironment.getApplication();
	TTPView view = new TTPView(app);

	@Test
	public void namesGiveTheirResourceIds() {
		assertEquals(R.id.ttp_et_jumin, view.getViewId("ttp_et_jumin"));
		assertEquals(R.layout.ttp_act_pay_tab, view.getLayoutId("ttp_act_pay_tab"));
		assertEquals(R.string.ttp_btn_ok, view.getStringId("ttp_btn_ok"));
		assertEquals(R.drawable.ttp_tab_sel, view.getDrawableId("ttp_tab_sel"));

		// TTPActMain's ttp_iv_scan is in no R
		assertEquals(0, view.getViewId("ttp_iv_scan"));
		assertEquals(0, view.getLayoutId("ttp_iv_scan"));
		assertEquals(0, view.getStringId("ttp_iv_scan"));
		assertEquals(0, view.getDrawableId("ttp_iv_scan"));
	}

	@Test
	public void intentIndexesOpenDeclaredScreens() throws Exception {
		int[] indexes = { 5, 6, 8, 10, 14, 16, 17, 21, 22, 23, 24, 25, 26, 27, 29, 30, 31, 32, 33, 34 };
		Class<?>[] screens = { ActItem.class, ActItemGuide.class, ActMain.class, ActPayment.class, ActSetting.class, ActWeb.class,
				ActZipcode.class, ActPayPhoneAuth.class, ActPayCoupon.class, ActPayCulture.class, ActPayGame.class, ActPayBook.class,
				ActPayHappy.class, ActBSPayment.class, ActPayTeencash.class, ActPayOncash.class, ActPayPoint.class, ActPayCredit.class,
				ActPayPhone.class, ActPayTab.class };
		for (int i = 0; i < indexes.length; i++) {
			Intent intent = view.GetIntent(indexes[i]);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
		}
		assertNull(view.GetIntent(12));
	}

	@Test
	public void pointAndCreditScreensOpenOnTheirLayouts() {
		Activity[] screens = { Robolectric.buildActivity(ActPayPoint.class, view.GetIntent(31)).setup().get(),
				Robolectric.buildActivity(ActPayCredit.class, view.GetIntent(32)).setup().get() };
		for (Activity screen : screens)
			for (int id : new int[] { R.id.ttp_ll_loading, R.id.ttp_ll_empty, R.id.ttp_tv_empty_msg, R.id.ttp_ll_contents })
				assertNotNull(screen.findViewById(id));
	}

	@Test
	public void titleIsTheCpCodeTheApiCallsSend() throws Exception {
		TtpServer server = new TtpServer();
		System.setProperty("ttp.server", server.url);
		try {
			shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
			shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("351451208401216");
			// as TTPActBase.StartTTPActivity sets up the session of every screen
			UserManager session = new UserManager(app);
			session.setAppCode(view.getTitle());
			assertEquals("100", session.register(0).code);

			session.setAppCode("9999");
			assertEquals("402", session.register(0).code);
		} finally {
			System.clearProperty("ttp.server");
			server.stop();
		}
	}
}
