/*
 * Activity that runs one in-app purchase through a carrier in-app library and returns the outcome
 * to its caller. onCreate splits the intent's data URI on backticks and takes the fourth field as
 * the app id. Olleh_Charge_InApp_Init then registers a listener and starts the purchase of the
 * third field's product id. A completed purchase returns "0" and an error returns its code. Back
 * or a background tap returns the stored result, which starts at the cancel code "100000".
 */
package atdata.mobile_company;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import atdata.lib.R;

import com.kt.olleh.inapp.KTInAppActivity;
import com.kt.olleh.inapp.OnInAppListener;
import com.kt.olleh.inapp.net.Response;

public class Olleh_Charge_InApp_Activity extends KTInAppActivity
{
	String kt_app_id = "YOUR_APP_ID";
	/**
	 * Shared by the listener and onBackPressed. It stays "100000" unless a purchase or an error
	 * replaces it.
	 */
	String result = "100000";
	String pid = "";
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_inapp_layout);
		
		findViewById(R.id.inapp_bg_layout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		String data = getIntent().getData().toString();
		Log.e("onCreate", "data : " + data);

		String parse_data[] = data.split("\\`");

		// Unlike the other activities' parsing, the app id is not trimmed here, so surrounding
		// spaces reach purchase unchanged.
		kt_app_id = parse_data[3];

		Olleh_Charge_InApp_Init(parse_data[0], Integer.parseInt(parse_data[1]), parse_data[2]);
	}

	public void Set_ResultData(String pid, String result)
	{
		Intent intent = getIntent();
		intent.putExtra("result", result);
		intent.putExtra("pid", pid);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void Olleh_Charge_InApp_Init(final String ip, final int port, final String pid)
	{
		// Kept for onBackPressed, which reports it along with the stored result.
		this.pid = pid;
		
		OnInAppListener mInAPListListener = new OnInAppListener()
		{
			@Override
			public void OnResultPurchase(String tr_id)
			{
				result = "0";
				Log.e("", "OnResultPurchase");
				Set_ResultData(pid, "0"); // 0 결제완료
			}

			@Override
			public void OnResultAPI(String api, Response data)
			{
				Log.e("", "OnResultAPI");
			}

			@Override
			public void OnError(String code, String message)
			{
				result = code;
				Set_ResultData(pid, code); 
			}

			@Override
			public void OnResultOLDAPI(String code, String message)
			{
				Log.e("", "OnResultOLDAPI");
			}

			@Override
			public void OnResultFileURL(String code, String url)
			{
				Log.e("", "OnResultFileURL");
			}
		};
		
		init(mInAPListListener);
		// Only this call trims the product id. The stored pid, and so the returned pid extra,
		// keeps any surrounding spaces.
		purchase(kt_app_id, pid.trim());
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	public void onResume()
	{
		super.onResume();
	}
	
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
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
		Log.e("", "Olleh_Charge_InApp onBackPressed 111 ");
		// Leaving after an error still reports that error's code, because result was updated in
		// OnError.
		Set_ResultData(pid, result);
		super.onBackPressed();
	}
}
