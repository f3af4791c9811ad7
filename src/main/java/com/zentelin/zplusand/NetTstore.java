/*
 * Runs one in-app purchase for a product named in the launch URI and returns the outcome to the
 * caller. onCreate parses the URI, and SKT_Charge_InApp_Init fills an IAPLibSetting with the app
 * id, billing server address, port and a callback listener. It then initializes the library and
 * opens the purchase dialog. Completion reports through Set_ResultData with the product id and
 * InApp_Success. Every cancel or dismiss callback, and any exception during setup, finishes
 * through onBackPressed with null result data.
 */
package com.zentelin.zplusand;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class NetTstore extends IAPActivity {

	IAPLibSetting	skt_setting = null;

	/**
	 * Nothing in this class changes it, so a completed purchase always reports 1.
	 */
	int InApp_Success = 1;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {    
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.inapp_layout);
        
        // Tapping the background closes the activity as a cancel with no result data.
        findViewById(R.id.inapp_bg_layout).setOnClickListener(new View.OnClickListener() { 
        	@Override 
        	public void onClick(View v) { 
        		onBackPressed();
        	} 
        }); 
        
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String data = uri.toString();
        // Expects at least four backtick-separated fields: game id, server IP, port and product
        // id. For "g`h`80`p", 80 becomes the port. Missing fields or a non-numeric port throw
        // here, before the library is touched.
        String[] parse_data = data.split("\\`");
        
    	SKT_Charge_InApp_Init(parse_data[0], parse_data[1], Integer.parseInt(parse_data[2]), parse_data[3]);
    }

    public void SKT_Charge_InApp_Init(String game_id, String server_ip, int server_port, String PID) {
		// Filled field by field; the port is the integer parsed in onCreate.
		skt_setting = new IAPLibSetting();
		skt_setting.AppID = game_id;
		skt_setting.BP_IP = server_ip;	// CP BillingServer IP
		skt_setting.BP_Port = server_port;
		skt_setting.ClientListener = new IAPLib.OnClientListener() {
			/** 구매 완료 함수를 구현한다.  */
			public void onItemPurchaseComplete() {
	
				// PID is captured directly from the method parameter, which Java allows because it
				// is never reassigned.
				Set_ResultData(PID, InApp_Success);
			}

			/** 쿼리에 대한 완료 함수를 구현한다. */
			public Boolean onItemQueryComplete() {
	
				return true;
			}
			
			/** 아이템 사용 결과 함수를 구현한다. */
			public void onItemUseQuery(ItemUse items) {
			}

			/** 전체 아이템 조회 함수를 구현한다. */
			public void onWholeQuery(ItemAuth[] items) {
			}
			
			public void onItemAuthInfo(ItemAuthInfo items) {
			}
			
			/** 에러 발생시의 처리 함수이다. */
			public void onError(int errorNo, int Step) {
			}
			
			// Each of the five cancel, error and dismiss dialog callbacks below ends the activity
			// the same way.
			public void onDlgPurchaseCancel() {
				onBackPressed();
			}
			
			public void onDlgError() {
				onBackPressed();
			}
	
			@Override
			public void onJoinDialogCancel() {
				onBackPressed();
			}
	
			@Override
			public void onPurchaseDismiss() {
				onBackPressed();
			}
	
			@Override
			public void onDlgAutoPurchaseInfoCancel() {
				onBackPressed();
			}
		};
	
		// Any exception from initialization or from opening the dialog closes the activity as a
		// cancel.
		try {
			IAPLibInit(skt_setting);
			// Only the product id is given; the other three arguments are null.
			popPurchaseDlg(PID, null, null, null);
		} catch (Exception e) {
			onBackPressed();
		}
	}

    public void Set_ResultData(String pid, int result) {
		// Returns the launching intent with added "result" and "pid" extras, then finishes.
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
        
    	// Cancels return RESULT_OK too; the null data intent is what marks them as cancels.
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
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Forwards results unchanged to the IAPActivity base.
		super.onActivityResult(requestCode, resultCode, data);
    }
    
}
