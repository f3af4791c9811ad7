/*
 * Checks an app store for a newer version of this app and offers to install it. Check_KtUpgrade1
 * stores the activity and callback, registers a receiver for a package-specific broadcast, and
 * starts the store's check service. When the result arrives, the receiver either asks the user to
 * update or runs the callback when no update exists. Accepting starts the store's update service,
 * finishes the activity and ends the process through Kill_App. KtUpgrade_Start runs that update
 * path without asking, and GetIntent_Check_KtUpgrade only builds the update intent.
 */
package atdata.mobile_company;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Toast;

import atdata.callback.Callback;
import atdata.kill_app.Kill_App;

public class KT_Upgrade
{
	/**
	 * Set by Check_KtUpgrade1 and read by the receiver, so a check must be started before its
	 * broadcast is handled.
	 */
	Callback.Callback_1 callback;
	Activity activity;
	public void Check_KtUpgrade1(Activity act, Context ctx, Callback.Callback_1 call_back)
	{
		callback = call_back;
		activity = act;
		
		// The receiver unregisters itself on its first broadcast, so each registration handles one
		// result.
		ctx.registerReceiver(receiver, new IntentFilter(ctx.getPackageName() + ".action.SELF_UPDATE_CHECK_RECEIVERD"));
		Intent intent = new Intent();
		Uri densityUri = Uri.parse( ctx.getPackageName() );
		intent.setDataAndType( densityUri, "vnd.olleh.app.store/vnd.update.check" );
		ctx.startService( intent );
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(final Context ctx, Intent intent)
		{
			// A missing result extra reads as false and takes the no-update branch.
			boolean isResult = intent.getExtras().getBoolean("result");
			ctx.unregisterReceiver(receiver);
			if(isResult)
			{
				AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(activity); 
				mAlertDialog.setMessage("업데이트를 진행하시겠습니까?\n업데이트를 계속 진행하면 어플이 종료됩니다."); 
				mAlertDialog.setPositiveButton("확인" , new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Intent intent = new Intent("com.kt.olleh.intent.action.UPDATE");
						intent.putExtra("type", "APP");
						intent.putExtra("package_name", activity.getPackageName());
						ctx.startService(intent);
						activity.finish();
						new Kill_App(ctx);
					}
				});
				
				mAlertDialog.setNegativeButton("취소" , new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
					}
				});
				
				mAlertDialog.create();
				mAlertDialog.show();
			}
			else
			{
				// The callback runs only when no update is available. Declining the dialog just
				// cancels it and does not call back.
				callback.callback();
				Toast.makeText( ctx, "최신 버전입니다. 업그레이드할수 없습니다.", Toast.LENGTH_SHORT ).show();
			}
		}
	};
	
	public void KtUpgrade_Start(Activity activity, Context ctx)
	{
		Intent intent = new Intent("com.kt.olleh.intent.action.UPDATE");
		intent.putExtra("type", "APP");
		intent.putExtra("package_name", ctx.getPackageName());
		Toast.makeText(ctx, "업데이트 진행중입니다.\n잠시만 기다려주세요.", Toast.LENGTH_SHORT).show();
		ctx.startService(intent);
		activity.finish();
		new Kill_App(ctx);
	}
	
	public Intent GetIntent_Check_KtUpgrade(String pkgName)
	{
		Intent intent = new Intent("com.kt.olleh.intent.action.UPDATE");
		intent.putExtra("type", "APP");
		intent.putExtra("package_name", pkgName);
		return intent;
	}
}
