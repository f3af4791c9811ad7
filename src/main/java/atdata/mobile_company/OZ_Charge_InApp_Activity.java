/*
 * Activity that runs one in-app purchase through a carrier billing library and hands the outcome
 * back to its caller. onCreate splits the intent's data URI on backticks into server address,
 * port, product id and app id. OZ_Charge_InApp_Init then builds the library settings with a
 * listener and opens the purchase dialog. Listener events end in Set_ResultData, where "0" means
 * purchase complete and "100000" means cancelled.
 */
package atdata.mobile_company;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import atdata.lib.R;

import com.feelingk.lguiab.LguIAPLib;
import com.feelingk.lguiab.util.Logger;
import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;

import java.util.List;

public class OZ_Charge_InApp_Activity extends LguIAPLib
{
	// OZ
	private IAPLibSetting OZ_Setting = null;
	/**
	 * Overwritten in onCreate by the fourth backtick field before the settings are built.
	 */
	private String OZ_appID = "YOUR_APP_ID";
	/**
	 * The test URI and data are passed to the purchase dialog as null, since nothing here assigns
	 * them.
	 */
	private String OZ_mTestBpUri = null;
	private String OZ_mTestBpData = null;
	private boolean OZ_serverType = true;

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
		Log.e("onCreate", "11 data : " + data);

		String parse_data[] = data.split("\\`");

		OZ_appID = parse_data[3].trim(); //OZ

		OZ_Charge_InApp_Init(parse_data[0], Integer.parseInt(parse_data[1]), parse_data[2].trim());
	}

	public void Set_ResultData(String pid, String result)
	{
		try
		{
			// The result rides on the launching intent itself, so any extras it already carried go
			// back to the caller too.
			Intent intent = getIntent();
			intent.putExtra("result", result);
			intent.putExtra("pid", pid);
			setResult(RESULT_OK, intent);
			finish();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void OZ_Charge_InApp_Init(final String server_ip, final int port, final String PID)
	{
		LguIAPLib.OnClientListener mClientListener = new OnClientListener()
		{
			// Holds the last error code, reported when the user clicks in the library dialog. It
			// starts at the cancel code.
			public String result = "100000";

			@Override
			public void lguIABonError(int iapServeCode, int iapClientCode)
			{
				Log.e("OZ_Charge_InApp", "ㅁㅁㅁ lguIABonError : " + iapServeCode + ", status : " + iapClientCode);
				// Every error updates the stored code, even when the activity stays open.
				result = iapClientCode + "";

				// only these client codes close the purchase screen with a result
				if( iapServeCode == 1 && ( iapClientCode == 5 || iapClientCode == 9 || iapClientCode == 15 ) )
					Set_ResultData(PID, result);
			}

			@Override
			public boolean lguIABonItemQueryComplete()
			{
				Logger.i("onItemQueryComplete!!");
				return true;
			}

			@Override
			public void lguIABonItemPurchaseComplete()
			{
				Logger.i("onItemPurchaseComplete!!");
				result = "0";
				Set_ResultData(PID, "0"); // 0 결제완료
			}

			@Override
			public void lguIABonWholeQuery(List<ProductItemInfo> productList)
			{

			}

			@Override
			public void lguIABonItemUseQuery(UseItemInfo useItem)
			{

			}

			@Override
			public void lguIABonItemAuthInfo(ProductItemInfo productItem)
			{

			}

			@Override
			public void lguIABonDlgPurchaseCancel()
			{
				result = "100000";
				Log.e("OZ_Charge_InApp", "lguIABonDlgPurchaseCancel");
				Set_ResultData(PID, "100000"); // 결제관련 팝업창에서 취소버튼 클릭, 결제창 종료
			}

			@Override
			public void lguIABonDlgClick()
			{
				try
				{
					Set_ResultData(PID, result);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		
		Log.e("", "OZ_Charge_InApp_Init appID : " + OZ_appID);
		OZ_Setting = new IAPLibSetting(this, OZ_appID, null, 0 + "", OZ_serverType, mClientListener);
		
		try
		{
			LguIAPLibInit(OZ_Setting);
			
			lguIABpopPurchaseDlg(this, OZ_appID, PID, OZ_mTestBpUri, OZ_mTestBpData, OZ_Setting); // 결제창 호출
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
		try
		{
			// Back and background taps finish with RESULT_OK but no intent, so the caller receives
			// neither result nor pid extras.
			setResult(RESULT_OK, null);
			finish();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
