/*
 * Receives GCM registration and message intents passed on by runInentInService, which holds a
 * partial wake lock until onHandleIntent finishes on the service's worker thread. Registration
 * results update the stored registration id through C2DMCommonManager. Message intents are
 * URL-decoded as EUC-KR, packed into a JSON string and posted as a notification. Tapping that
 * notification opens GCM_PopupView with the JSON under the "C2DM_NOTI_POPUP" extra. Both handlers
 * use the static context stored by runInentInService rather than the service's own.
 */
package atdata.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import atdata.c2dm.C2DMCommonManager;
import atdata.lib.R;

import java.net.URLDecoder;

import org.json.JSONObject;

public class GCMIntentService extends IntentService
{
	/**
	 * Every message is posted with this one id, so a new notification replaces the previous one
	 * instead of stacking.
	 */
	private static final int C2DM_NOTI_ID = 3;
	/**
	 * Overwritten on each runInentInService call and read later on the worker thread by
	 * onHandleIntent.
	 */
	static Context context;

	// Wake Lock 구현
	private static Object LOCK = GCMIntentService.class;
	/**
	 * Created once under LOCK and shared by all calls; each acquire in runInentInService is
	 * matched by the release in onHandleIntent's finally block.
	 */
	private static PowerManager.WakeLock sWakeLock;
	/**
	 * The lock is acquired before startService so the device stays awake until the worker thread
	 * runs. setClassName sends the same intent, with its action and extras, to this service.
	 */
	static void runInentInService(Context ctx, Intent intent)
	{
		context = ctx;
		synchronized(LOCK)
		{
			if(sWakeLock == null)
			{
				PowerManager pm = (PowerManager)ctx.getSystemService(Context.POWER_SERVICE);
				sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake_lock");
			}
		}
		sWakeLock.acquire();
		intent.setClassName(ctx, GCMIntentService.class.getName());
		ctx.startService(intent);
	}

	public GCMIntentService(String name)
	{
		super(name);
	}

	/**
	 * The system creates services through the no-argument constructor; the name only labels the
	 * worker thread.
	 */
	public GCMIntentService()
	{
		super("NAME");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		try
		{
			// Any other action is ignored, but the finally block still releases the wake lock.
			String action = intent.getAction();
			if(action.equals("com.google.android.c2dm.intent.REGISTRATION"))
			{
				handleRegistration(intent, context);
			}
			else if(action.equals("com.google.android.c2dm.intent.RECEIVE"))
			{
				Recv_GCM(intent, context);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Wake lock 해제
			synchronized(LOCK)
			{
				// Runs even when a handler throws, keeping acquires and releases balanced.
				sWakeLock.release();
			}
		}
	}

	/**
	 * The three extras are checked independently, so an intent carrying several of them applies
	 * store, then clear, then error, in that order.
	 */
	private void handleRegistration(Intent intent, Context ctx)
	{
		String registrationId = intent.getStringExtra("registration_id");
		String error = intent.getStringExtra("error");
		String unregistered = intent.getStringExtra("unregistered");
		
		Log.e("GCM", "handleRegistration registrationId : " + registrationId);
		Log.e("GCM", "handleRegistration error : " + error);
		Log.e("GCM", "handleRegistration context : " + context);
		Log.e("GCM", "handleRegistration unregistered : " + unregistered);
		
		// registration succeeded
		if(registrationId != null) C2DMCommonManager.setPrefsRegistrationID(context, registrationId);

		// unregistration succeeded
		if(unregistered != null) C2DMCommonManager.registrationIDClear(context);

		// last operation (registration or unregistration) returned an error;
		if(error != null)
		{
			C2DMCommonManager.registrationIDError(context);
			"SERVICE_NOT_AVAILABLE".equals(error);
		}
	}

	public void Recv_GCM(Intent intent, Context ctx)
	{
		try
		{
			Log.e("", "Recv_GCM+++++++++++++++++");
			
			GCM_DATA gcm_data = new GCM_DATA();
			gcm_data.COMMAND			= intent.getStringExtra(K_GCM.COMMAND);
			// A missing extra makes decode throw; the catch below then posts no notification.
			gcm_data.MSG_NOTI			= URLDecoder.decode(intent.getExtras().getString(K_GCM.MSG_NOTI), "EUC-KR");
			gcm_data.MSG_SUB			= URLDecoder.decode(intent.getExtras().getString(K_GCM.MSG_SUB), "EUC-KR");
			gcm_data.MSG_POPUP			= URLDecoder.decode(intent.getExtras().getString(K_GCM.MSG_POPUP), "EUC-KR");
			gcm_data.VIEW_TYPE			= intent.getStringExtra(K_GCM.VIEW_TYPE);
			gcm_data.BTN_TITLE			= URLDecoder.decode(intent.getExtras().getString(K_GCM.BTN_TITLE), "EUC-KR");
			gcm_data.URL				= intent.getStringExtra(K_GCM.URL);

			// The JSON string carries every field to the popup as one extra. A null value passed
			// to put leaves its key out, so a missing URL is later read there with optString.
			JSONObject obj = new JSONObject();
			obj.put(K_GCM.COMMAND, gcm_data.COMMAND);
			obj.put(K_GCM.MSG_NOTI, gcm_data.MSG_NOTI);
			obj.put(K_GCM.MSG_SUB, gcm_data.MSG_SUB);
			obj.put(K_GCM.MSG_POPUP, gcm_data.MSG_POPUP);
			obj.put(K_GCM.VIEW_TYPE, gcm_data.VIEW_TYPE);
			obj.put(K_GCM.BTN_TITLE, gcm_data.BTN_TITLE);
			obj.put(K_GCM.URL, gcm_data.URL);
			
			String icon_name = C2DMCommonManager.Read_Preference_C2dmInfo_IconName(ctx);
			Log.e("", "icon_name : " + icon_name);

			// getIdentifier returns 0 when no drawable with the stored name exists, which selects
			// the library's default icon.
			int res_icon_id = ctx.getResources().getIdentifier(icon_name, "drawable", ctx.getPackageName());
			if(res_icon_id == 0) res_icon_id = R.drawable.icon; // 등록된 icon 이름이 존재하지 않으면 기본 아이콘을 보여준다.
			// Sound and vibration are both on; MSG_NOTI is the title and MSG_SUB the text.
			sendNotification_C2dm(ctx, pendingIntent_c2dm(ctx, GCM_PopupView.class, "C2DM_NOTI_POPUP", obj.toString()), res_icon_id, true, true, gcm_data.MSG_NOTI, gcm_data.MSG_SUB);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// 노티바에 메시지 등록
	private NotificationManager mManager;
	@SuppressWarnings("deprecation")
	public void sendNotification_C2dm(Context ctx, PendingIntent move_intent, int drawable_icon, boolean is_sound, boolean is_vib, String title, String desc)
	{
		mManager = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
        
        Notification noti = new Notification(drawable_icon, title, System.currentTimeMillis());
        noti.setLatestEventInfo(ctx, title, desc, move_intent);
        if(is_sound) noti.defaults |= Notification.DEFAULT_SOUND;
        if(is_vib) noti.defaults |= Notification.DEFAULT_VIBRATE;
        // Auto-cancel removes the notification once it is tapped.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        mManager.notify(C2DM_NOTI_ID, noti);
	}

	// 데이터 추가해서 intent생성
	private PendingIntent pendingIntent_c2dm(Context ctx, Class<?> cls, String extra, String val)
	{
		Intent intent = new Intent(ctx, cls);
		String extra_name = C2DMCommonManager.Read_Preference_C2dmInfo_extraName(ctx);
		// An empty stored name means no extra is configured, so none is added.
		if(extra_name.length() > 0)
		{
			intent.putExtra(extra_name, C2DMCommonManager.Read_Preference_C2dmInfo_extra(ctx));
		}
		if(extra != null)
		{
			intent.putExtra(extra, val);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		// extras, so the notification always opens the newest message's JSON.
		return PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
}
