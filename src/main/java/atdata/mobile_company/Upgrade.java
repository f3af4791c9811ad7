package atdata.mobile_company;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import atdata.c2dm.C2DMCommonManager;
import atdata.callback.Callback;
import atdata.kill_app.Kill_App;

public class Upgrade {
	/**
	 * Callers must handle a null result. It comes back for any code other than 1 to 4, or when
	 * code 1's helper yields no intent.
	 */
	public PendingIntent Get_UpgradeIntent(int MOBILE, final Activity activity, Context ctx){
		 PendingIntent pendingIntent = null;
	      if(MOBILE == 1){
	    	  final SKT_Upgrade skt_upgrade = new SKT_Upgrade();
			  Intent upgrade_intent = skt_upgrade.requestCollaboration(ctx, C2DMCommonManager.Read_Preference_CompanyID(ctx,1));
			  if(upgrade_intent != null) {
				  upgrade_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				  // FLAG_ONE_SHOT lets this PendingIntent be sent only once; later sends fail.
				  pendingIntent = PendingIntent.getActivity(ctx, 0,
						  upgrade_intent, PendingIntent.FLAG_ONE_SHOT);
			  }
	      }else if(MOBILE == 3){
	    	  // The store URI embeds the company ID stored under key 3, unencoded, after the PID=
	    	  // prefix.
	    	  Intent upgrade_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ozstore://STORE/PID="+C2DMCommonManager.Read_Preference_CompanyID(ctx,3) ));
	    	  upgrade_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  pendingIntent = PendingIntent.getActivity(ctx, 0,
					  upgrade_intent, PendingIntent.FLAG_ONE_SHOT);
	      }else if(MOBILE == 2){
	    	  KT_Upgrade kt_Upgrade = new KT_Upgrade();
			   Callback.Callback_1 callback = new Callback.Callback_1() {
				
				@Override
				public void callback() {
					activity.onWindowFocusChanged(true);
				}
			};
	    	   // Code 2 wraps a service intent, so the PendingIntent starts a service rather than
	    	   // an activity.
	    	   pendingIntent = PendingIntent.getService(ctx, 0,kt_Upgrade.GetIntent_Check_KtUpgrade(ctx.getPackageName()) ,PendingIntent.FLAG_ONE_SHOT);
	      }else if(MOBILE == 4){
			Intent upgrade_intent = new Intent();
			upgrade_intent.setAction(android.content.Intent.ACTION_VIEW);
			upgrade_intent.setData(Uri.parse("market://details?id=" + ctx.getPackageName()));
	        pendingIntent = PendingIntent.getActivity(ctx, 0,
	        		upgrade_intent, PendingIntent.FLAG_ONE_SHOT);
		 }
	      return pendingIntent;
	}
	
	/**
	 * Unlike Get_UpgradeIntent, this acts immediately. Codes 3 and 4 also finish the activity and
	 * construct Kill_App with the context right after launching the store page.
	 */
	public void Set_Upgrade(final Context ctx,final Activity activity, int MOBILE) {
		
		
	      if(MOBILE == 1){
			  final SKT_Upgrade skt_upgrade = new SKT_Upgrade();
			  Intent upgrade_intent = skt_upgrade.requestCollaboration(ctx, C2DMCommonManager.Read_Preference_CompanyID(ctx,1));
			  if(upgrade_intent != null) {
				  activity.startActivity(upgrade_intent);
			  }else{
				  // When code 1 yields no intent, nothing is launched and the user only sees a
				  // short toast.
				  Toast.makeText(ctx, "T-store에서 재설치하세요.", Toast.LENGTH_SHORT).show();
			  }
		  }else if(MOBILE == 3){
			  Intent upgrade_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ozstore://STORE/PID="+C2DMCommonManager.Read_Preference_CompanyID(ctx,3) ));
			  upgrade_intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  activity.startActivity( upgrade_intent);
			  activity.finish();
			  new Kill_App(ctx); 
			  
		  }else if(MOBILE == 2){
			  KT_Upgrade kt_Upgrade = new KT_Upgrade();
			  // Code 2 leaves both launching and any follow-up to the helper, passing the activity
			  // and context.
			  kt_Upgrade.KtUpgrade_Start(activity,ctx);
			  
		  }else if(MOBILE == 4){
			  Intent intent = new Intent(Intent.ACTION_VIEW); 
			  intent.setData(Uri.parse("market://details?id=" + ctx.getPackageName()));
			  intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		      activity.startActivity(intent);
		      activity.finish();
		      new Kill_App(ctx); 
			  
		  }

	}

}
