/*
 * Shows a notification popup whose content and buttons come from a backtick-separated intent
 * extra, then acts on the user's choice. The first field selects the popup type (2, 5 or 6), which
 * sets both the labels passed to Custom_Popup and what the first button does. Type 2 relaunches a
 * stored activity class, type 5 opens a URI, and type 6 starts an upgrade. The second button and
 * the back key both finish the activity and create a Kill_App.
 */
package atdata.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import atdata.c2dm.C2DMCommonManager;
import atdata.callback.Callback;
import atdata.kill_app.Kill_App;
import atdata.mobile_company.Upgrade;
import atdata.popup.Custom_Popup;

public class C2dm_PopupView extends Activity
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
        ctx = getApplicationContext();
        mHandler = new Handler();
        popup = new Custom_Popup();
        
        // A missing extra or a non-numeric first field throws here. For "5`title`label`uri" the
        // type is 5, the title is "title" and the second field is used as a button label.
        final String[] parse_data = getIntent().getStringExtra("C2DM_NOTI_POPUP").split("\\`"); //( type `  gongji_title ` noti_title `  noti_url )
        isPopupType = Integer.parseInt(parse_data[0]);
        
        Callback.Callback_1 button_callback_1 = new Callback.Callback_1()
        {
			@Override
			public void callback()
			{
				
				// Only types 2, 5 and 6 have an action, so for any other type this button does
				// nothing.
				switch(isPopupType)
				{
				    case 2:
				    	String extra_name = C2DMCommonManager.Read_Preference_C2dmInfo_extraName(ctx);
				    	// An empty stored extra name launches the class without an extra. Passing
				    	// 1 as the last argument leaves the default transition animation in place.
				    	if(extra_name.length() > 0)
				    		Set_StartIntent(C2dm_PopupView.this, ctx, C2DMCommonManager.Read_Preference_C2dmInfo_cls(ctx), extra_name, C2DMCommonManager.Read_Preference_C2dmInfo_extra(ctx), 1);
				    	else
				    		Set_StartIntent(C2dm_PopupView.this, ctx, C2DMCommonManager.Read_Preference_C2dmInfo_cls(ctx), null, 0, 1);
				    	break;
				    case 5:
						// The popup data needs a fourth field here, or this throws
						// ArrayIndexOutOfBoundsException.
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(parse_data[3]));
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						finish();
						break;
					case 6:
						Upgrade upgrade = new Upgrade();
						upgrade.Set_Upgrade(ctx, C2dm_PopupView.this, C2DMCommonManager.Read_Preference_C2dmInfo_Company(ctx));
						break;
				}
			}
        };
        
        Callback.Callback_1 button_callback_2 = new Callback.Callback_1()
        {
			@Override
			public void callback()
			{
				onDestroy();
				finish();
				new Kill_App(ctx);
			}
        };
        // For any type other than 2, 5 or 6 no popup is shown, and only the background layout
        // stays visible.
        switch(isPopupType)
        {
		    case 2:
		    	popup.Set_Popup(ctx, mHandler, this, parse_data[1], "어플 실행", "창닫기", button_callback_1, button_callback_2, true, "공지안내");
				break;
		    case 5:
		    	popup.Set_Popup(ctx, mHandler, this, parse_data[1], parse_data[2], "창닫기", button_callback_1, button_callback_2, true, "공지 안내");
				break;
			case 6:
				popup.Set_Popup(ctx, mHandler, this, parse_data[1], "업데이트", "창닫기", button_callback_1, button_callback_2, true, "업데이트 안내");
				break;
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
		onDestroy();
		finish();
		new Kill_App(ctx);
	}
	
	public void Set_StartIntent(Activity activity, Context ctx, String cls_name, String extra_name, int extra_val, int activity_ani_effect)
	{
  		// Reuses this activity's own launch intent, so the C2DM_NOTI_POPUP extra is carried along
  		// to the target class.
  		Intent intent = activity.getIntent();
  		intent.setClassName(ctx, cls_name);
  		
  		if(extra_name != null)
  			intent.putExtra(extra_name, extra_val);
  		
  		StartIntent_ORI(activity, ctx, cls_name, activity_ani_effect);
	}
	
	public void StartIntent_ORI(Activity activity, Context ctx, String cls_name, int activity_ani_effect)
	{
  		Intent intent = activity.getIntent();
  		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
  		activity.startActivity(intent);
  		// Finishes this activity only when the target class is a different activity.
  		if(activity.getClass().getName().equals(cls_name)==false)
  			activity.finish();
  		
  		// An effect value of 0 turns off the transition animation.
  		if(activity_ani_effect == 0)
      		activity.overridePendingTransition(0, 0);
	}
}
