/*
 * Runs one in-app purchase for a product named in the launch URI and reports the outcome back to
 * the calling activity. onCreate parses the URI and passes it to OZ_Charge_InApp_Init. That method
 * builds the library setting around a callback listener and opens the purchase dialog. The
 * listener then closes the activity in one of two ways: through Set_ResultData when the purchase
 * completes, or through onBackPressed when the dialog is cancelled or clicked.
 */
package com.zentelin.zplusand;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.feelingk.lguiab.LguIAPLib;
import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;

import java.util.List;

public class NetOzstore extends LguIAPLib {

	/**
	 * Kept in a field so the same setting object reaches both LguIAPLibInit and the purchase
	 * dialog call.
	 */
	IAPLibSetting	setting = null;
	/**
	 * BpUri and BpData stay null and are passed unchanged to the purchase dialog.
	 */
	String			BpUri = null;
	String			BpData = null;
	boolean			serverType = true;

	/**
	 * Shared by the error and completion callbacks: an error sets it to 0 and completion sets it
	 * back to 1 before reporting.
	 */
	int InApp_Success = 1;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {    
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.inapp_layout);
	        
        // Tapping the background behaves like back, so the activity finishes with no result data.
        findViewById(R.id.inapp_bg_layout).setOnClickListener(new View.OnClickListener() { 
        	@Override 
        	public void onClick(View v) { 
        		onBackPressed();
        	} 
        }); 
        
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String data = uri.toString();
        // The URI string must hold at least four backtick-separated fields: game id, server IP,
        // port and product id. For "g`h`80`p" the port is 80 and the product is p. Too few fields
        // throw ArrayIndexOutOfBoundsException, and a non-numeric third field throws
        // NumberFormatException, both before any purchase starts.
        String[] parse_data = data.split("\\`");
        
        OZ_Charge_InApp_Init(parse_data[0], parse_data[1], Integer.parseInt(parse_data[2]), parse_data[3]);
    }

    public void OZ_Charge_InApp_Init(String game_id, String server_ip, int server_port, String PID) {

		// Copied to a final local so the anonymous listener can capture it.
		final String final_PID = PID;
		
		OnClientListener mClientListener = new OnClientListener() {
			
			/* 인앱결제 관련 함수 */
		
			@Override
			public void lguIABonItemPurchaseComplete() {
	
				InApp_Success = 1;	// 결제 완료: 앞서 lguIABonError가 있었어도 결제된 것이다
				Set_ResultData(final_PID, InApp_Success);
			}
		
			@Override
			public void lguIABonWholeQuery(List<ProductItemInfo> item) {
			}
		
			@Override
			public void lguIABonItemUseQuery(UseItemInfo item) {
			}
		
			@Override
			public void lguIABonItemAuthInfo(ProductItemInfo item) {
			}
		
			@Override
			public void lguIABonDlgPurchaseCancel() {
	
				onBackPressed();
			}

			@Override
			public void lguIABonDlgClick() {
	
				onBackPressed();
			}

			@Override
			public boolean lguIABonItemQueryComplete() {
	
				return true;
			}
		
			@Override
			public void lguIABonError(int errCode, int type) {
				
				// Only records the failure and leaves the activity open until a completion, cancel
				// or click callback arrives.
				InApp_Success = 0;
			}
		};
	
		// The third argument is always the string "0".
		setting = new IAPLibSetting(this, game_id, null, Integer.toString(0),  serverType, mClientListener);
		LguIAPLibInit(setting);
		// The listener must exist and LguIAPLibInit must already have run, because both calls
		// receive this same setting.
		lguIABpopPurchaseDlg(this, game_id, PID, BpUri, BpData, setting);
	}

    public void Set_ResultData(String pid, int result) {
		// Reuses the launching intent, so the caller gets back its own data URI plus the "result"
		// and "pid" extras.
		Intent intent = getIntent();
        intent.putExtra("result", result);
        intent.putExtra("pid", pid);
		setResult(RESULT_OK, intent);
		finish();
    }
    
    @Override
    public void onStart() {
    	
        super.onStart();
        
    }
    
    @Override
    public void onResume() {
    	
        super.onResume();
        
    }
    
    @Override
    public void onStop() {
    	
        super.onStop();
        
    }
    
    @Override
    public void onDestroy() {
    	
        super.onDestroy();
        
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        
    	super.onWindowFocusChanged(hasFocus);
    	
    }

    @Override
    public void onBackPressed() {
        
    	// Cancel and success both return RESULT_OK, so callers tell them apart by whether the data
    	// intent is null.
    	setResult(RESULT_OK, null);
        finish();
        
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        
    	return super.onCreateDialog(id);
    }

    @Override
    public void onPause() {
    	
        super.onPause();
        
    }
    
}
