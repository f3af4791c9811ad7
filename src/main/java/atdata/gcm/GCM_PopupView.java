/*
 * Activity opened from the GCM notification. It parses the JSON in the "C2DM_NOTI_POPUP" extra and
 * shows a Custom_Popup with the message, a button titled from the payload and a close button. The
 * confirm callback acts on COMMAND: "E" and "V" launch the class stored in C2DMCommonManager
 * preferences, "U" opens the URL with ACTION_VIEW, and "P" starts Upgrade with the stored company.
 * The close callback finishes the activity. Launches go through Set_StartIntent and
 * StartIntent_ORI, which reuse this activity's own intent.
 */
package atdata.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import atdata.c2dm.C2DMCommonManager;
import atdata.callback.Callback;
import atdata.kill_app.Kill_App;
import atdata.lib.R;
import atdata.mobile_company.Upgrade;
import atdata.popup.Custom_Popup;

import org.json.JSONObject;

public class GCM_PopupView extends Activity
{
	Context ctx;
	Handler mHandler;
	Custom_Popup popup;
	int isPopupType;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.lib_noti_gongji_popup_bg);
	    Log.e("", "GCM_PopupView   +++++++++++++++++++++++");
	    
	    ctx = getApplicationContext();
	    mHandler = new Handler();
	    popup = new Custom_Popup();
	    
		String extra_str = this.getIntent().getStringExtra("C2DM_NOTI_POPUP");
		try
		{
			// getString throws when COMMAND, MSG_POPUP, VIEW_TYPE or BTN_TITLE is missing; the
			// catch then leaves only the background layout shown without a popup.
			JSONObject obj = new JSONObject(extra_str);
			final GCM_DATA gcm_data = new GCM_DATA();
			gcm_data.COMMAND = obj.getString(K_GCM.COMMAND);
			gcm_data.MSG_POPUP = obj.getString(K_GCM.MSG_POPUP);
			gcm_data.VIEW_TYPE = obj.getString(K_GCM.VIEW_TYPE);
			gcm_data.BTN_TITLE = obj.getString(K_GCM.BTN_TITLE);
			// optString yields "" when the URL key was left out of the JSON.
			gcm_data.URL = obj.optString(K_GCM.URL);
			
		    popup.Set_Popup(ctx, mHandler, this, gcm_data.MSG_POPUP, gcm_data.BTN_TITLE, "창닫기", new Callback.Callback_1()
		    {
		    	@Override
		    	public void callback()
		    	{
					// Matching is exact and case-sensitive; any other command does nothing and
					// leaves the popup open.
					if(gcm_data.COMMAND.equals("E"))
					{
						String extra_name = C2DMCommonManager.Read_Preference_C2dmInfo_extraName(ctx);
						if(extra_name.length() > 0)
						{
							// Passing 1 as the last argument keeps the default transition
							// animation.
							Set_StartIntent(GCM_PopupView.this, ctx, C2DMCommonManager.Read_Preference_C2dmInfo_cls(ctx), extra_name, C2DMCommonManager.Read_Preference_C2dmInfo_extra(ctx), 1);
						}
						else
						{
							// A null extra name makes Set_StartIntent add no extra.
							Set_StartIntent(GCM_PopupView.this, ctx, C2DMCommonManager.Read_Preference_C2dmInfo_cls(ctx), null, 0, 1);
						}
					}
					else if(gcm_data.COMMAND.equals("U"))
					{
						Intent actionViewIntent = new Intent
						(
							android.content.Intent.ACTION_VIEW,
							android.net.Uri.parse(gcm_data.URL)
						);
						actionViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						// Opens the URL through ACTION_VIEW and then finishes the popup.
						startActivity(actionViewIntent);
						finish();
					}
					else if(gcm_data.COMMAND.equals("P"))
					{
						Upgrade upgrade = new Upgrade();
						// Unlike the other branches, this one does not finish the activity.
						upgrade.Set_Upgrade(ctx, GCM_PopupView.this, C2DMCommonManager.Read_Preference_C2dmInfo_Company(ctx));
					}
					else if(gcm_data.COMMAND.equals("V"))
					{
						String extra_name = C2DMCommonManager.Read_Preference_C2dmInfo_extraName(ctx);
						if(extra_name.length() > 0)
						{
							Set_StartIntent(GCM_PopupView.this, ctx, C2DMCommonManager.Read_Preference_C2dmInfo_cls(ctx), extra_name, C2DMCommonManager.Read_Preference_C2dmInfo_extra(ctx), 1);
						}
						else
						{
							Set_StartIntent(GCM_PopupView.this, ctx, C2DMCommonManager.Read_Preference_C2dmInfo_cls(ctx), null, 0, 1);
						}
					}
		    	}
		    }, new Callback.Callback_1()
		    {
		    	@Override
		    	public void callback()
		    	{
		    		finish();
		    	}
		    }, false, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStart()
	{
	    super.onStart();
	}
	
	@Override
	public void onDestroy()
	{
	    super.onDestroy();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
	    super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// After the default back handling, onDestroy and finish are called directly, then Kill_App
		// is constructed with the application context.
		this.onDestroy();
		this.finish();
		new Kill_App(ctx);
	}
  
	// 후크 및 기능없이 단순한 툼
	public void Set_StartIntent(Activity activity, Context ctx, String clsName, String extra_str, int value, int activity_ani_effect)
	{
		// This edits the intent that launched this activity rather than a new one, so the
		// C2DM_NOTI_POPUP extra goes with it to the target class. StartIntent_ORI then reads the
		// same object back from getIntent.
		Intent intent = activity.getIntent();
		intent.setClassName(ctx, clsName);
		if(extra_str != null) intent.putExtra(extra_str, value);
		StartIntent_ORI(activity, ctx, clsName, activity_ani_effect);
	}
	
	public void StartIntent_ORI(Activity activity, Context ctx, String clsName, int activity_ani_effect)
	{
		Intent intent = activity.getIntent();
		// CLEAR_TOP with SINGLE_TOP brings an existing instance of the target to the front instead
		// of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						);
		activity.startActivity(intent);
		// When the target is this activity's own class, it is not finished.
		if(!activity.getClass().getName().equals(clsName)) activity.finish(); // activity 클래스 이름과 비교해서 같다면 finish하지 않음
		// Only 0 turns off the transition animation; every caller here passes 1.
		if(activity_ani_effect == 0) activity.overridePendingTransition(0, 0);
	}
}
