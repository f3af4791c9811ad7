/*
 * Runs one in-app purchase on top of KTInAppActivity and returns the outcome to the activity that
 * started it. onCreate reads the request from the intent's data string. Olleh_Charge_InApp_Init
 * then registers a listener and starts the purchase. A purchase callback finishes with result and
 * pid extras. An error shows a dialog instead, and its button, a tap on the background, or Back
 * all finish with RESULT_OK and no data.
 */
package com.zentelin.zplusand;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kt.olleh.inapp.KTInAppActivity;
import com.kt.olleh.inapp.OnInAppListener;
import com.kt.olleh.inapp.net.Response;

public class NetOllehstore extends KTInAppActivity
{
	int InApp_Success = 1;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp_layout);
		// A tap on the background layout leaves the same way Back does.
		findViewById(R.id.inapp_bg_layout).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		
		// The data must hold at least four fields split on '`', with an integer third field; e.g.
		// "a`b`7`c" gives game id a, server b, port 7 and PID c.
		String [] parse_data = getIntent().getData().toString().split("\\`");
		
		Olleh_Charge_InApp_Init(parse_data[0],
								parse_data[1],
								Integer.parseInt(parse_data[2]),
								parse_data[3]);
    }
	
	
	/**
	 * 인앱 플러스 결제 코드..
	 * @param game_id : 게임 아이디 
	 * @param server_ip : 서버 IP
	 * @param server_port : 서버 포트
	 * @param PID : 결제 코드 
	 */
	public void Olleh_Charge_InApp_Init(String game_id, String server_ip, 
										int server_port, final String PID)
	{
		// Every OnResultPurchase call reports InApp_Success (1) along with the PID captured here.
		OnInAppListener mInAPListListener = new OnInAppListener() {
			@Override
			public void OnResultPurchase(String result) {
				Set_ResultData(PID, InApp_Success);
				
			}
			
			@Override
			public void OnResultAPI(String api, Response data) {
				
			}

			@Override
			public void OnError(String id, String message) {
				NoticeDialog(message);
			}

			@Override
			public void OnResultFileURL(String error, String url) {}

			@Override
			public void OnResultOLDAPI(String code, String message) 
			{}
			
		};

		// The listener is registered before purchase so its callbacks are in place when the
		// purchase starts; both ids are trimmed of surrounding spaces.
		init(mInAPListListener);
		
		purchase(game_id.trim(), PID.trim());
	}
	
	/**
	 * 게임 화면으로 결과값과 결제 코드 전달..
	 * @param pid : 결제 코드
	 * @param result : 결과값 
	 */
	public void Set_ResultData(String pid, int result)
	{
		//넘겨 받은 intent 꺼내오기
		Intent intent = getIntent();
     
		//데이터 셋팅
		intent.putExtra("result", result);
		intent.putExtra("pid", pid);
        
        //결과값 셋팅
        setResult(RESULT_OK, intent);
        
        finish(); //호출한곳에서 결과값의 처리를 위해 인증료종료 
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
    
    /**
     * Finishes with RESULT_OK but null data, so the caller can only tell a backed-out purchase
     * apart by the missing result and pid extras.
     */
    @Override
    public void onBackPressed() {
         //결과값 셋팅
         setResult(RESULT_OK, null);
         finish(); //호출한곳에서 결과값의 처리를 위해 인증료종료 
    }
    
    @Override
    public void onPause() 
    {
        super.onPause();
    }			  
    
    public void NoticeDialog(String Msg)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(this); 
		
		bld.setMessage(Msg);
		// The dialog can't be cancelled, so only its button closes it, and that button then leaves
		// the activity through onBackPressed.
		bld.setCancelable(false); 
		bld.setPositiveButton("확인", new DialogInterface.OnClickListener(){ 
				public void onClick(DialogInterface dialog, int which) { 
					dialog.cancel();
					onBackPressed();
				}}); 
		
		AlertDialog alert = bld.create(); 
		alert.setTitle("일지매영웅전기3PLUS");
		alert.show(); 
	}
	
}
