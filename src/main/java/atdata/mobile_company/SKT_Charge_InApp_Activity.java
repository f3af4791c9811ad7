/*
 * Activity that runs one in-app purchase through a carrier billing library and returns the outcome
 * to its caller. onCreate splits the intent's data URI on backticks into server address, port,
 * product id and app id. SKT_Charge_InApp_Init fills the library settings with these values and a
 * listener, initialises the library and opens the purchase dialog. Listener events finish through
 * Set_ResultData with "0" on purchase, "100000" on cancel, or the last error code on a dialog
 * error. Other cancel and dismiss events fall back to onBackPressed, and any throwable raised
 * during setup is rethrown unchecked.
 */
package atdata.mobile_company;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import atdata.lib.R;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class SKT_Charge_InApp_Activity extends IAPActivity
{
	IAPLibSetting skt_setting = null;
	String aid = "YOUR_APP_ID";
	/**
	 * Gates only the click and lifecycle logging. The setup line and onBackPressed log regardless.
	 */
	boolean DEBUG = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_inapp_layout);
		
		findViewById(R.id.inapp_bg_layout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(DEBUG)
					Log.e("", "++++++++bg click ++++  ");
				onBackPressed();
			}
		});
		String data = getIntent().getData().toString();
		
		if(DEBUG)
			Log.e("onCreate", "data : " + data);

		String parse_data[] = data.split("\\`");

		aid = parse_data[3].trim();

		// A non-numeric port throws here, before the init method's try block is entered.
		SKT_Charge_InApp_Init(parse_data[0], Integer.parseInt(parse_data[1]), parse_data[2].trim());
	}

	public void Set_ResultData(String pid, String result)
	{
		Intent intent = getIntent();
		intent.putExtra("result", result);
		intent.putExtra("pid", pid);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void SKT_Charge_InApp_Init(final String server_ip, final int port, final String PID)
	{
		try
		{
			skt_setting = new IAPLibSetting();
			skt_setting.AppID = aid;
			// Address and port go straight into the library settings; the product id goes only to
			// the purchase dialog.
			skt_setting.BP_IP = server_ip;
			skt_setting.BP_Port = port;

			Log.e("", "aid :++" + aid + "++, server_ip :++" + server_ip + "+++" + port + "++PID:++" + PID + "+");
			skt_setting.ClientListener = new IAPLib.OnClientListener()
			{
				// Starts at the cancel code. onError replaces it with its first argument so
				// onDlgError can report that code.
				String result_val = "100000";

				@Override
				public Boolean onItemQueryComplete()
				{
					return true;
				}

				@Override
				public void onItemPurchaseComplete()
				{
					Set_ResultData(PID, "0"); // 0 결제완료
				}

				@Override
				public void onWholeQuery(ItemAuth[] arg0)
				{

				}

				@Override
				public void onItemUseQuery(ItemUse arg0)
				{

				}

				@Override
				public void onItemAuthInfo(ItemAuthInfo itemAuth)
				{

				}

				@Override
				public void onDlgError()
				{
					Set_ResultData(PID, result_val);
				}

				@Override
				public void onDlgPurchaseCancel()
				{
					Set_ResultData(PID, "100000"); //  결제관련 팝업창에서 취소버튼 클릭, 결제창 종료
				}

				@Override
				public void onError(int arg0, int arg1)
				{
					result_val = arg0 + "";
				}

				public void onJuminNumberDlgCancel()
				{
					// These cancel and dismiss events return through onBackPressed, so the caller
					// gets RESULT_OK without result or pid extras.
					onBackPressed();
				}

				@Override
				public void onDlgAutoPurchaseInfoCancel()
				{
					onBackPressed();
				}

				@Override
				public void onJoinDialogCancel()
				{
					onBackPressed();
				}

				@Override
				public void onPurchaseDismiss()
				{
					onBackPressed();
				}
			};

			IAPLibInit(skt_setting);
			// The three trailing arguments are passed as null.
			popPurchaseDlg(PID, null, null, null);
		}
		catch(Throwable t)
		{
			// sneakyThrow never returns normally, and the throw keyword keeps the catch block from
			// falling through.
			throw sneakyThrow(t);
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if(DEBUG)
			Log.e("", "SKT_Charge_InApp_Activity onStart");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if(DEBUG)
			Log.e("", "SKT_Charge_InApp_Activity onResume");
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if(DEBUG)
			Log.e("", "SKT_Charge_InApp_Activity onStop");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(DEBUG)
			Log.e("", "SKT_Charge_InApp_Activity onDestroy");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(DEBUG)
			Log.e("", "SKT_Charge_InApp_Activity onWindowFocusChanged hasFocus : " + hasFocus);
	}

	@Override
	public void onBackPressed()
	{
		Log.e("", "SKT_Charge_InApp_Activity onBackPressed");
		// Shared exit for back, background taps and the library's cancel events. It gives
		// RESULT_OK with no intent, unlike Set_ResultData.
		setResult(RESULT_OK, null);
		finish();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		return super.onCreateDialog(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void ShowToast(Context Context, String str)
	{
		Toast toast = Toast.makeText(Context, str, Toast.LENGTH_LONG);
		toast.show();
	}

	// rethrows any throwable unchecked, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so it never fails at run time. T is inferred as
		// RuntimeException at the call site, which is why callers need no throws clause.
		throw (T) thrown;
	}
}
