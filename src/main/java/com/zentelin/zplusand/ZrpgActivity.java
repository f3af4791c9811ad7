package com.zentelin.zplusand;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import atdata.ad.AtdataAdView;
import atdata.c2dm.C2DMCommonManager;
import atdata.callback.Callback;
import atdata.data.AtdataAd;

import com.zentelin.common.QtSound;
import com.zentelin.game.QtGame;
import com.zentelin.game.QtGameView;
import com.zentelin.network.Network;

import java.nio.ShortBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ZrpgActivity extends QtGame {

	static final int GAME_WIDTH = 480;
	static final int GAME_HEIGHT = 800;
	static final int GAME_INTERVAL = 50;	// 프레임 간격(ms)
	static final String PAY_KIND = "0";
	// atdata(광고, 푸시)에 등록한 게임 정보: 이 소스에는 없다
	static final int ATDATA_MOBILE = 1;		// 이통사 1 SKT, 2 KT, 3 LG U+
	static final int ATDATA_PRODUCT = 0, ATDATA_APK_TYPE = 0, ATDATA_APP_TYPE = 0;
	static final String ADAM_ID = "YOUR_ADAM_CLIENT_ID";

	QtGameView m_view;
	QtSound m_sound;
	Vibrator m_vibrator;
	Handler m_handler;
	Native m_native;
	Network m_network;
	ExecutorService m_netWorker = Executors.newSingleThreadExecutor();	// 한 번에 한 요청: Network의 응답 버퍼는 하나뿐이다
	AtdataAdView m_adView;

	byte[] g_phoneNumber;
	byte[] g_phoneModel;
	String m_Ver, m_Carrier, m_Min, m_Model, m_Aid;

	int m_NetState;
	volatile int m_NetworkResult;
	public int m_SendNetData1, m_SendNetData2, m_SendNetData3;
	public String m_SendNetDataMin;
	public int m_ReceiveNetData1, m_ReceiveNetData2, m_ReceiveNetData3;
	public int m_ReceiveNetData4, m_ReceiveNetData5, m_ReceiveNetData6;
	public int m_ReceiveNetData7, m_ReceiveNetData8, m_ReceiveNetData9;
	public String m_ReceiveNetDataMin = "";
	public String m_ReceiveNetDataMinSub = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		m_view = (QtGameView) findViewById(R.id.QtGameView);
		m_view.setApplication(this);

		short[] screen = new short[GAME_WIDTH * GAME_HEIGHT];
		m_screenbuffer = ShortBuffer.wrap(screen);
		m_screenBitmap = Bitmap.createBitmap(GAME_WIDTH, GAME_HEIGHT, Bitmap.Config.RGB_565);
		m_semaphore = new Semaphore(1);
		m_nScreenWidth = GAME_WIDTH;
		m_nScreenHeight = GAME_HEIGHT;

		// 게임 화면 높이를 디스플레이에 맞추고, 가로는 가운데에 둔다
		DisplayMetrics dm = getResources().getDisplayMetrics();
		m_percent_y = (float) dm.heightPixels / GAME_HEIGHT;
		m_percent_x = m_percent_y;
		m_bScaled = dm.widthPixels != GAME_WIDTH || dm.heightPixels != GAME_HEIGHT;
		m_nStartPosX = m_bScaled ? (int) ((dm.widthPixels / m_percent_x - GAME_WIDTH) / 2) : 0;

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try {
			m_Min = tm.getLine1Number();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (m_Min == null)
			m_Min = "";
		m_Model = Build.MODEL;
		m_Carrier = tm.getSimOperator();
		m_Aid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			m_Ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			m_Ver = "";
		}
		g_phoneNumber = m_Min.getBytes();
		g_phoneModel = m_Model.getBytes();

		m_vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		m_sound = new QtSound(this);
		m_handler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				final int netState = msg.what;
				m_NetworkResult = 0;	// 요청 중
				m_netWorker.execute(new Runnable() {
					public void run() {
						int result;
						try {
							result = m_network.Network_SendData(netState);
						} catch (RuntimeException e) {	// Network_ParseData가 읽지 못하는 응답
							result = -1;
						}
						m_NetworkResult = result;
						try {
							m_semaphore.acquire();
							try {
								m_native.httpData(result, netState);
							} finally {
								m_semaphore.release();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
			}
		};
		m_network = new Network(this, m_Ver, m_Carrier, m_Min, m_Model, m_Aid, PAY_KIND);

		setInterval(GAME_INTERVAL);
		m_native = new Native(this);
		m_native.startClet(screen, new byte[1024], GAME_WIDTH, GAME_HEIGHT);

		// atdata: 첫 실행 때 약관 동의, 그 뒤 하루 한 번 자체 배너와 광고 종류를 동기화
		C2DMCommonManager.Save_Preference_C2dmInfo(this, ZrpgActivity.class, 0, "", ATDATA_MOBILE, ATDATA_PRODUCT,
				ATDATA_APK_TYPE, ATDATA_APP_TYPE, m_Ver, "icon");
		C2DMCommonManager.Save_Preference_CompanyID(this, "YOUR_TSTORE_PID", "YOUR_OLLEH_APP_ID", "YOUR_OZSTORE_PID");
		AtdataAd.adnet.Check_AdNetwork(getApplicationContext(), m_handler, this, new Callback.Callback_1() {
			public void callback() {
			}
		}, System.getProperty("atdata.server", "https://ad-server.example:8088/") + "clause.jsp", true, false);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return AtdataAd.adnet.net.onCreateDialog(id, this);
	}

	@Override
	public void onBackPressed() {
		if (AtdataAd.popup.Get_Popup_Live()) {
			AtdataAd.popup.popup_view.setVisibility(View.GONE);
			AtdataAd.popup.popup_view = null;
		} else
			super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_view.resetTimer();
		m_sound.ResumeSound(m_native.soundVolCheck());
	}

	@Override
	protected void onPause() {
		m_sound.PauseSound();
		m_view.cancelTimer();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		m_sound.StopSound();
		m_netWorker.shutdown();
		super.onDestroy();
	}

	@Override
	public void ProcessGame() {
		m_native.timerCallback();
	}

	@Override
	public void UpdateGame() {
		m_screenbuffer.rewind();
		m_screenBitmap.copyPixelsFromBuffer(m_screenbuffer);
	}

	@Override
	public void handleTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		if (m_bScaled) {
			x /= m_percent_x;
			y /= m_percent_y;
		}
		try {
			m_semaphore.acquire();
			try {
				m_native.handleCletEvent((byte) event.getActionMasked(), (int) x - m_nStartPosX, (int) y);
			} finally {
				m_semaphore.release();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	void ExitGame(int n) {
		m_view.cancelTimer();
		m_sound.StopSound();
		finish();
	}

	// 게임 서버의 전화번호 형식: 각 글자 c를 49 + 2 * (c - '0')의 두 자리로 바꾼다, "01"은 "4951"
	String EncodePhonMin(String min) {
		StringBuilder enc = new StringBuilder();
		for (int i = 0; i < min.length(); i++)
			enc.append(49 + 2 * (min.charAt(i) - '0'));
		return enc.toString();
	}

	public String DecodePhonMin(String min) {
		StringBuilder dec = new StringBuilder();
		for (int i = 0; i + 1 < min.length(); i += 2)
			dec.append((char) ('0' + (Integer.parseInt(min.substring(i, i + 2)) - 49) / 2));
		return dec.toString();
	}

	// 다른 앱인 카카오톡으로 게임을 공유한다: 링크를 받는 앱이 있으면 1, 없으면 0
	int setKakao_Link(int n) throws PackageManager.NameNotFoundException {
		String appVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		Intent kakao = new Intent(Intent.ACTION_VIEW, Uri.parse("kakaolink://sendurl?msg=" + Uri.encode(getString(R.string.app_name))
				+ "&url=" + Uri.encode("market://details?id=" + getPackageName()) + "&appid=" + getPackageName()
				+ "&appver=" + appVer + "&apiver=2.0&type=link"));
		kakao.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (getPackageManager().queryIntentActivities(kakao, 0).isEmpty())
			return 0;
		startActivity(kakao);
		return 1;
	}

	void setScreenIntent(Class<?> cls, int mode, int oneTap, int twoTap) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("MODE_NUM", mode);
		intent.putExtra("TAP_NUM1", oneTap);
		intent.putExtra("TAP_NUM2", twoTap);
		intent.putExtra("WEB_VER", m_Ver);
		intent.putExtra("WEB_CARRIER", m_Carrier);
		intent.putExtra("WEB_PAYKIND", PAY_KIND);
		intent.putExtra("WEB_MIN", m_Min);
		intent.putExtra("WEB_MODEL", m_Model);
		intent.putExtra("WEB_AID", m_Aid);
		startActivity(intent);
	}

	// 엔진의 무료 충전 버튼: 설치하면 포인트를 주는 atdata의 앱 목록
	void ShowListAtdata() {
		runOnUiThread(new Runnable() {
			public void run() {
				AtdataAd.ShowListAtdataList(getApplicationContext(), ZrpgActivity.this, m_handler, "무료 충전");
			}
		});
	}

	// type 0은 배너를 숨기고 그 밖의 값은 보인다; align 0은 위, 그 밖의 값은 아래에 둔다
	void SetAdVeiws(final int type, final int align) {
		runOnUiThread(new Runnable() {
			public void run() {
				ViewGroup adLayout = (ViewGroup) findViewById(R.id.adView);
				if (m_adView == null)
					m_adView = new AtdataAdView(ZrpgActivity.this, getApplicationContext(), m_handler, adLayout, type, null, null, ADAM_ID);
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
				lp.gravity = align == 0 ? Gravity.TOP : Gravity.BOTTOM;
				adLayout.setLayoutParams(lp);
				m_adView.setVisibility(getApplicationContext(), type == 0 ? View.GONE : View.VISIBLE);
			}
		});
	}
}
