package atdata.data;

import android.app.Activity;
import android.billing.In_App_Billing_old;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import atdata.ad.ADVIEW_DATA;
import atdata.ad.ADVIEW_LOG_DATA;
import atdata.callback.Callback;
import atdata.free.AtdataFreeChargeActivity;
import atdata.free.TadActivity;
import atdata.lib.R;
import atdata.mobile_company.OZ_Charge_InApp_Activity;
import atdata.mobile_company.Olleh_Charge_InApp_Activity;
import atdata.mobile_company.SKT_Charge_InApp_Activity;
import atdata.network.ConnectAdNetwork;
import atdata.popup.Custom_Popup;
import atdata.taptopay.activity.ActMain;

import biz.source_code.base64Coder.Base64Coder;

import com.tnkfactory.ad.ServiceCallback;
import com.tnkfactory.ad.TnkSession;
import com.tnkfactory.ad.TnkStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Atdata 무료 충전 광고, 통신사 연동 인앱 결제, 탭투페이 결제 API
 */
public class AtdataAd {
	/** 1. 무료 충전 리스트 변수 */
	public static ArrayList<ADVIEW_LOG_DATA> adview_log_data		= new ArrayList<ADVIEW_LOG_DATA>();						// 애드뷰 차액적립 로그 데이터
	public static ArrayList<ADVIEW_DATA> adview_data				= new ArrayList<ADVIEW_DATA>();							// 애드뷰 광고 리스트
	public static Custom_Popup  popup								= new Custom_Popup();									// 팝업
	public static ArrayList<PACKAGE_DATA> telecom_app				= new ArrayList<PACKAGE_DATA>();						// 통신사인앱용 휴대폰내 패키지 데이터 컨테이너 
	public static ArrayList<ApplicationInfo> atdata_app				= new ArrayList<ApplicationInfo>();						// 무료충전 광고 APP설치여부 체크를하는 컨테이너 
	public static ArrayList<FREE_CHARGE_APP> server_list			= new ArrayList<FREE_CHARGE_APP>();						// 서버에서 받은 무료 충전 광고리스트
	public static List<ApplicationInfo> appList						= null;													// 휴대폰내 전체 패키지 설치 정보
	public static ConnectAdNetwork adnet							= new ConnectAdNetwork(); 								// Atdata 네트워크 
	public static String requestType 								= new String();
	public static String requestPackageName 						= new String();
	public static String requestID 									= new String();
	public static String atdata_flag 								= new String();
	public static String tnk_flag 									= new String();									// 서버 플래그 - "Y"일 때만 tnk 메뉴 사용 가능
	public static boolean TNK_TEST 									= false;
	public static boolean isNetworkGuidePopup						= false;												// 네트워크 안내 팝업 여부
																															
	
	/** 2. 애드큐브 전용 변수*/

	public final static int			CHARGE_STATE_NO_INSTALL			= 0;													// 앱이 미설치한 상태
	public final static int			CHARGE_STATE_INSTALL_CONFIRM	= 1;													// 설치확인중
	public final static int			CHARGE_STATE_REINSTALL			= 2;													// 재설치 대기
	public final static int			CHARGE_STATE_POINT_END			= 3;													// 포인트 적립 완료
	public final static int			CHARGE_STATE_INSTALL_END		= 4;													// 설치완료
	public final static int			CHARGE_STATE_USED 				= 5;													// 참여완료
	protected static final String	ATDATA_AD_FILE					= "ATDATA_AD_FILE";										// 애드큐브 아이디 SAVE파일 전용

	public static int				title_resID;																			// 무료 충전 타이틀 RESOURCE ID
	public static String			msg_help						= new String();
	public static String			contact							= new String();
	public static String			msg_download					= new String();
	public static String			msg_reinstall					= new String();
	public static String 			free_charge_intro_popup	 		= new String();
	public static boolean			IS_TEST  						= false;
	public static boolean isIntroPopup 								= false;
	public static boolean isGCM;
	public static Callback.Callback_1 net_ani_start_callback;
	public static Callback.Callback_1 net_ani_end_callback;
	public static Callback.Callback_2 net_ani_ing_callback;										// 네트워크 진행 중 애니메이션 콜백
	
	/** 3. 애드큐브 전용 SDK API */
	
	/** 3-1. 애드뷰 차액적립 - 무료 충전 리스트 화면으로 이동 */	  																																																									
	public static void ShowListAtdataList(Context ctx,Activity activity, Handler mHandler , String title){
		
		// The title is saved before the move so the list screen can read it back.
		// FileRead_Shared_Title falls back to "무료 충전" when nothing was saved.
		FileSave_Shared_Title(ctx, title);
		MoveActivity(ctx, activity, AtdataFreeChargeActivity.class, false);
		
		
	}
	
	/** 패키지 매니저 획득 */
	public static PackageManager Get_PackageManager(Context ctx){
		
		
		return ctx.getPackageManager();
	}
	
	/** 설치된 앱 리스트를 가져옴 */
	public static void Get_Package(Context ctx){
		
		appList = ctx.getPackageManager().getInstalledApplications(0);
		
	}
	
	/** 서버에서 받은 패키지 이름 값중에 존재하는 앱을 리스트화 */
	private static void Get_AtdataApp(Context ctx, ArrayList<String> list){
		int size = list.size();
		// The list is rebuilt from scratch, keeping only server package names that are installed
		// here.
		atdata_app.clear();
		for(int i=0;i<size;i++){
			ApplicationInfo val = Check_ExistPackage(ctx, list.get(i));
			if(val != null)atdata_app.add(val);
		
		}
		
	}
	
	/** 가져온 어플에서 지정된 이름으로 된 앱이 있는지 가져옴  */
	public static ApplicationInfo Check_ExistPackage(Context ctx ,String name){
		// The installed-app list is loaded only when it is null or empty. Apps installed after
		// that are not seen until Get_Package runs again.
		if(appList == null || appList.size() == 0){
			Log.e("","Check_ExistPackage 초기화 ");
			Get_Package(ctx);
			
		}
		int nSize = appList.size();
		ApplicationInfo info = null;
		for(int i=0;i<nSize;i++){
			// This is a linear search by exact package name. It returns null when the package is
			// not installed.
			if(appList.get(i).packageName.equals(name)){
				info = appList.get(i);
				break;
			}
			
		}
		
		
		return info;
	}

	/** 지정된 URL로 연결 (앱 마켓 등) */
	public static void ConnectAtdataApp(Context ctx, Activity activity, String url){
		
		// The view intent is started inside a try, so a failure is only logged and nothing is
		// shown to the user.
		try{
			
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}catch(Exception e){
			Log.e("","ConnectAtdataApp 에러 : " + e.getMessage());
		}
	}
	
	/**
	 * When isParentView is true the view is searched inside parent, otherwise in the activity's
	 * content.
	 */
	public static View createView(Activity activity,View parent,boolean isParentView,int res_id){
		View v = null;
		if(isParentView)v = parent.findViewById(res_id);
		else v = activity.findViewById(res_id);
		return v;
	}
	/**  tnk 무료 포인트 버튼 설정 */
	public static void Set_FreePoint(final Context ctx,final Activity activity, View parentView,int res_id ,boolean isParentView ){
	
		final View v = createView(activity,parentView,isParentView,res_id);
		// The tag is the state read by Call_FreePoint. It starts as "ready" and the query reply
		// changes it to "ok" or "fail", so a click before the reply gets the "try again later"
		// message.
		v.setTag("ready");
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Call_FreePoint(ctx,activity, v);

			}
			
		});
		
		TnkSession.queryPublishState(ctx, false, new ServiceCallback() {
			
			@Override
			public void onReturn(Context context, Object obj) {
				
				// The reply object is read as an Integer, and 1 means the offer wall may be shown.
				if (((Integer) obj).intValue() == 1) {
					v.setTag("ok");
			    } else {
			    	v.setTag("fail");
			    }
			}
		});
		
	}
	
	/** 미지급 포인트 지급 요청 후 tnk 화면으로 이동 */
	private static void Call_FreePoint(final Context ctx,final Activity activity ,final View v){
		
		
		// Only the server flag "Y" opens the TNK menu. Any other value, including the initial
		// empty string, shows the unavailable message.
		if(tnk_flag.equals("Y")){
			
			final Callback.Callback_1 move_callback = new Callback.Callback_1() {
				
				@Override
				public void callback() {
					
					Log.e("","v.getTag() : " + v.getTag());
					// In test mode the wall opens whatever the publish state tag says.
					if(TNK_TEST){
						
						TnkStyle.AdWall.Header.height = 74;
						TnkStyle.AdWall.Header.backgroundColor = 0xFFE7E1DB;
						TnkStyle.AdWall.backgroundColor = 0xFFE7E1DB;
						MoveActivity(ctx, activity, TadActivity.class, true);
						Toast.makeText(ctx, "TNK 테스트 상태입니다. 상용일 경우 변경하세요.", Toast.LENGTH_SHORT).show();
					}else{
						if(v.getTag().toString().equals("ok")){
							TnkStyle.AdWall.Header.height = 74;
							TnkStyle.AdWall.Header.backgroundColor = 0xFFE7E1DB;
							TnkStyle.AdWall.backgroundColor = 0xFFE7E1DB;
							
							MoveActivity(ctx, activity, TadActivity.class, true);
						}else if(v.getTag().toString().equals("ready")){
							Toast.makeText(ctx, "잠시후에 다시 시도하세요.", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(ctx, "메뉴 이용이 불가능합니다.", Toast.LENGTH_SHORT).show();
						}
					}
				}
			};
			final Callback.Callback_1 check_callback = new Callback.Callback_1() {
				
				@Override
				public void callback() {
					
					// Uninstalled-but-unpaid installs are settled before moving, so the wall opens
					// after the pay request returns.
					TnkSession.requestPayForInstalls(ctx, false, new ServiceCallback() {
						
						@Override
						public void onReturn(Context context, Object obj) {
			        		// val[0] is the number of installs just paid and val[1] the points
			        		// paid. The screen moves in both branches; a non-zero count only adds
			        		// a toast first.
			        		int[] val = (int[]) obj;
			        		if(val[0] == 0){
			        			move_callback.callback();
			        		
			        		}else{
			        			Toast.makeText(ctx, "미지급된 " + val[0] + "건(지급포인트 : " + val[1] +")이 지급되었습니다.",  Toast.LENGTH_SHORT).show();
			        			move_callback.callback();
			        		}
					}
			        	
					});
					
					
				}
			};
	
			check_callback.callback();
		}else{
			
			Toast.makeText(ctx, "메뉴 이용이 불가능합니다.", Toast.LENGTH_SHORT).show();
		}
	
	}
	
	
	
	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target instead of stacking a
	 * new one.
	 */
	public static void MoveActivity(Context ctx, Activity activity,Class<?> move_cls,boolean isFinish){
		
		Intent intent = new Intent();
		intent.setClass(ctx, move_cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		
		// When isFinish is true the calling activity is closed after the start request.
		if(isFinish)	activity.finish();
		
	}
	
	

	/**
	 * 서버광고 리스트 의 패키지 이름들의 설치여부 및 참여완료 여부 확인하여 클라이언트 리스트에 저장
	 */
	public static void Check_AppState(Context ctx){
		
		// The server state and local install check combine into one state. N with the app
		// installed is USED, N without it is NO_INSTALL; P gives INSTALL_END or INSTALL_CONFIRM; Y
		// gives POINT_END or REINSTALL.
		int state = CHARGE_STATE_NO_INSTALL;
		int nSize = server_list.size();
		for(int i=0;i<nSize;i++){
			
			
			final FREE_CHARGE_APP app = server_list.get(i);
			final ApplicationInfo client_app = Check_ExistPackage(ctx,app.package_name);
			// The installed ApplicationInfo is stored on the server item so later screens can use
			// it without another lookup.
			if(client_app != null)	server_list.get(i).applicationInfo = client_app;
			if(app.state.equals("N")){	// 지급 전
				 if(client_app != null)state = CHARGE_STATE_USED;							// 서버 N - > 클라이언트 설치되어있음  = > 참여 완료
				 else state = CHARGE_STATE_NO_INSTALL;
				
			}else if(app.state.equals("P")){ // 설치 확인됨
				if(client_app != null)state = CHARGE_STATE_INSTALL_END;					// 서버P =  설치확인됨 - > 클라이언트 설치되어있으므로    =>  설치 완료 
				else state = CHARGE_STATE_INSTALL_CONFIRM;
				
			}else if(app.state.equals("Y")){ // 지급완료
				if(client_app != null)state = CHARGE_STATE_POINT_END;						 // 서버Y = 지급완료   - > 클라이언트 설치되어있으므로 => 포인트 적립완료 
				else state = CHARGE_STATE_REINSTALL;
				
			}
			
			server_list.get(i).check_state = state;
			
		}
		
	}
	
	
	/**  저장된 포인트 읽기 */
	public static int FileRead_Shared_Point(Context ctx){
		

		SharedPreferences adCubeSharedFile = ctx.getSharedPreferences(FREE_CHARGE_FILE, Context.MODE_PRIVATE);
		String val = adCubeSharedFile.getString("point", "");
		
		// An empty, missing or undecodable stored value falls through the catch and yields 0.
		int point = 0;
		try{
			
			point = Integer.parseInt(Base64Coder.decodeString(val));
		}catch(Exception e){
			
		}
		return point;
		
	}
	
	/**  포인트 저장 */
	public static void FileSave_Shared_Point(Context ctx,int val){

		SharedPreferences adCubeSharedFile = ctx.getSharedPreferences(FREE_CHARGE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = adCubeSharedFile.edit();
		try{
			// The point is saved as Base64 of its decimal text, so 150 is stored as the encoding
			// of "150". FileRead_Shared_Point reverses this.
			editor.putString("point", Base64Coder.encodeString(val + ""));
			
		}catch(Exception e){
			Log.e("","FileSave_Shared_Point e : " + e.getMessage());
			editor.putString("point", "");
		}
		editor.commit();
		
	}
	
	
	public static String FileRead_Shared_AdcubeID(Context ctx){
		

		SharedPreferences adCubeSharedFile = ctx.getSharedPreferences(ATDATA_AD_FILE, Context.MODE_PRIVATE);
		return adCubeSharedFile.getString("id", "");
		
		
		
	}

	public static void FileSave_Shared_AdcubeID(Context ctx,String val){
		
		SharedPreferences adCubeSharedFile = ctx.getSharedPreferences(ATDATA_AD_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = adCubeSharedFile.edit();
		editor.putString("id", val);
		
		editor.commit();
	}
	
	public static String FileRead_Shared_Title(Context ctx){
		
		SharedPreferences adCubeSharedFile = ctx.getSharedPreferences(FREE_CHARGE_FILE, Context.MODE_PRIVATE);
		return adCubeSharedFile.getString("title", "무료 충전");
		
	}
	
	protected static void FileSave_Shared_Title(Context ctx,String val){
		
		SharedPreferences adCubeSharedFile = ctx.getSharedPreferences(FREE_CHARGE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = adCubeSharedFile.edit();
		editor.putString("title", val);
		
		editor.commit();
	}
	
	/** 저장된 포인트를 읽고 0으로 초기화 */
	protected static int getPoint(Context ctx){
		// The stored point is read and then reset to 0, so each saved amount reaches a caller only
		// once. Two reads in a row give the amount, then 0.
		int point = FileRead_Shared_Point(ctx);
		FileSave_Shared_Point(ctx, 0);
		
		return point;
		
	}
	
	/** 적립된 포인트가 있으면 콜백으로 전달 */
	public static void Check_Point(Context ctx ,boolean hasFocus,Callback.Callback_2 callback){
		if(hasFocus){
			int point = getPoint(ctx);
			// A zero point is never passed to the callback, and nothing is read unless the window
			// has focus.
			if(point == 0);
			else callback.callback(point);
		}
		
	}
	
	
	/**
	 * This file holds the "point" and "title" keys. ATDATA_AD_FILE holds only "id".
	 */
	protected static final String	FREE_CHARGE_FILE				= "FREE_CHARGE_FILE";  

	
	
	
	/** 약관 웹뷰 화면 표시 */
	public static void Call_ClauseView(Context ctx, Activity activity, String url){
		
		
		// The clause view is added on top of the current content rather than replacing it.
		final View view = activity.getLayoutInflater().inflate(R.layout.lib_clause_view, null);
		activity.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
		// 아래 화면으로 터치가 전달되지 않도록 막음
		view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
		
				// Returning true consumes every touch so the screen underneath does not react.
				return true;
			}
		});
		
		WebView webView = (WebView)view.findViewById(R.id.clause_webView1);
		WebSettings ws = webView.getSettings();

		ws.setBuiltInZoomControls(false);
		ws.setJavaScriptEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("WebViewClient","url : " + url);

				// Deferring to the default lets the WebView load followed links itself instead of
				// handing them to another app.
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		
		view.findViewById(R.id.clause_button).setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The overlay is only hidden, not removed. A later call adds another overlay.
				view.setVisibility(View.GONE);
			}
		});

		

	}
	
	/**
	 * TAP TO PAY API
	 * 1. 휴대폰 결제
	 */
	public static void Set_TapToPay_Charge_Phone(Activity cur_activity,String code){
		Intent intent = new Intent(cur_activity, ActMain.class);

		intent.putExtra("FOR_BILL" , "Y");
		intent.putExtra("FOR_BILL_DIRECT" , "Y");
		
		/** 결제코드 */
		intent.putExtra("PARAM_VALUE" , code);
		
		/**  쿠폰 결제 사용 안 함 */
		intent.putExtra("USE_PAY_COUPON" , "N");
		// The result comes back to onActivityResult under TAPTOPAY_REQ_CODE (1004).
		cur_activity.startActivityForResult(intent, TAPTOPAY_REQ_CODE);
		
	}
	
	
	/**
	 * 2. 결제 쿠폰 충전
	 */
	public static void Set_TapToPay_Charge_Coupon(Activity cur_activity,String code){
		Intent intent = new Intent(cur_activity, ActMain.class);
		intent.putExtra("FOR_BILL" , "Y");
		intent.putExtra("FOR_BILL_DIRECT" , "Y");
		
		/** 결제코드 */
		intent.putExtra("PARAM_VALUE" , code);
		
		/**  휴대폰 결제 사용 안 함 */
		intent.putExtra("USE_PAY_PHONE" , "N");
		
		cur_activity.startActivityForResult(intent, TAPTOPAY_REQ_CODE);
		
	}
	
	
	/**
	 * 인 빌링 (인앱) 결제
	 * 
	 * @param activity
	 * 		- 결과를 받을 액티비티
	 * @param code
	 * 		- 인텐트 데이터로 전달되는 결제 코드
	 */
	public static void Set_InBilling_Charge(Activity activity,String code){
		
		Intent intent = new Intent(activity, In_App_Billing_old.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The payment code travels as the intent data URI, not as an extra.
		intent.setData(Uri.parse(code));
		
		activity.startActivityForResult(intent, IN_BILLING_CODE);
		
	}
	
	/**
	 * 통신사 SKT 결제
	 * ip`port`code`appId 형식으로 데이터 전달
	 *
	 * @param activity
	 * 		- 적립하는 액티비티 
	 * @param code
	 * 		- 결제 코드
	 * @param ip
	 * 		- ATDATA 통신사 IP 
	 * @param port 
	 * 		- ATDATA 통신사 PORT
	 * @param appId
	 * 		- ATDATA 통신사 APPID
	 */																													
	public static void Set_Tstore_Charge(Activity activity,String code,String ip,String port,String appId){
		Intent intent = new Intent(activity, SKT_Charge_InApp_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The carrier screen receives its parameters as one backtick-joined data URI:
		// ip`port`code`appId. None of the four values may contain a backtick.
		intent.setData(Uri.parse(ip + "`" + port + "`" + code + "`" + appId));
		activity.startActivityForResult(intent, IN_APP_T);
	}
	/**
	 * 통신사 KT 결제
	 * ip`port`code`appId 형식으로 데이터 전달
	 *
	 * @param activity
	 * 		- 적립하는 액티비티 
	 * @param code
	 * 		- 결제 코드
	 * @param ip
	 * 		- ATDATA 통신사 IP 
	 * @param port 
	 * 		- ATDATA 통신사 PORT
	 * @param appId
	 * 		- ATDATA 통신사 APPID
	 */																											
	public static void Set_Olleh_Charge(Activity activity,String code,String ip,String port,String appId){
		
		Intent intent = new Intent(activity, Olleh_Charge_InApp_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setData(Uri.parse(ip + "`" + port + "`" + code + "`" + appId));
		activity.startActivityForResult(intent, IN_APP_OLLEH);
	}
	
	/**
	 * OZ 결제
	 * ip`port`code`appId 형식으로 데이터 전달
	 * 
	 * @param activity
	 * 		- 적립하는 액티비티 
	 * @param code
	 * 		- 결제 코드
	 * @param ip
	 * 		- ATDATA 통신사 IP 
	 * @param port 
	 * 		- ATDATA 통신사 PORT
	 * @param appId
	 * 		- ATDATA 통신사 APPID
	 */																											
	public static void Set_Oz_Charge(Activity activity,String code,String ip,String port,String appId){
		
		Intent intent = new Intent(activity, OZ_Charge_InApp_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setData(Uri.parse(ip + "`" + port + "`" + code + "`" + appId));
		activity.startActivityForResult(intent, IN_APP_OZ);
	}
	
	

	/**
	 * 이름으로 drawable 리소스를 찾아 타이틀 이미지 리소스 ID로 설정
	 */
	public static void Set_TitleResImg(Context ctx,String name){
		// getIdentifier returns 0 when no drawable has this name, and 0 is then stored as the
		// title resource.
		int resId = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
		title_resID = resId;
		
	}
	
	// { requestCode
	// 1000 : 인 빌링 결제
	// 1001 : 통신사 인앱 (tstore)
	// 1002 : 통신사 인앱 (olleh)
	// 1003 : 통신사 인앱 (oz)
	// 1004 : 탭투페이 (과금) 
	// }
	// 실패 시 callback("", "-1")
	public static final int IN_BILLING_CODE 							= 1000;
	public static final int IN_APP_T 									= 1001;
	public static final int IN_APP_OLLEH 								= 1002;
	public static final int IN_APP_OZ 									= 1003;
	public static final int TAPTOPAY_REQ_CODE 									= 1004;
	// 삼성 인앱 (Samsung_Charge_InApp_Activity) 테스트 모드 : item`group`test 의 test 값
	public static final int SAMSUNG_INAPP_TEST_SUCCESS 						= 1;
	public static final int SAMSUNG_INAPP_TEST_FAIL 							= -1;
	/**
	 * Payment results arrive through this one entry. Every failure or cancel is reported as
	 * callback("", "-1").
	 */
	public static void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data,Callback.Callback_16 callback) {
		
		switch (requestCode) {
		
		case IN_BILLING_CODE:

			// A result counts as success only with RESULT_OK and a data intent. The "pid" and
			// "result" extras are then passed on unchanged.
			if (resultCode == Activity.RESULT_OK && data != null) {
				try {

					String pid = data.getStringExtra("pid");
					String val = data.getStringExtra("result");
					if (callback != null)
						callback.callback(pid, val);

				} catch (Exception e) {
					if (callback != null)
						callback.callback("", -1 + "");

				}
			} else {

				if (callback != null)
					callback.callback("", -1 + "");

			}

			break;

		case IN_APP_T:
		case IN_APP_OLLEH:
		case IN_APP_OZ:
			if (resultCode == Activity.RESULT_OK && data != null) {
				try {

					String pid = data.getStringExtra("pid");
					String val = data.getStringExtra("result");
					if (callback != null)
						callback.callback(pid, val);

				} catch (Exception e) {
					if (callback != null)
						callback.callback("", -1 + "");

				}
			} else {

				if (callback != null)
					callback.callback("", -1 + "");

			}
			break;

		case TAPTOPAY_REQ_CODE:
			if(resultCode == Activity.RESULT_OK){
				String payResult = data.getStringExtra("RESULT_CODE");
				data.getStringExtra("ORDER_NO");
				
				// For tap to pay the first callback argument is null and the second is the
				// RESULT_CODE extra.
				if (callback != null)
					callback.callback(null, payResult);
				
			}else{
				
				if (callback != null)
					callback.callback("", -1 + "");
			}
			
			
			break;
		default:
			break;
		}

	}
	
	// 네트워크 진입시 애니메이션 처리
	
	public static void Set_Net_Ani_Callback(Callback.Callback_1 start_callback,Callback.Callback_1 end_callback,Callback.Callback_2 ing_callback){
		
		// Each call replaces all three callbacks, and a null argument clears that slot.
		net_ani_start_callback = start_callback;
		net_ani_end_callback = end_callback;
		net_ani_ing_callback = ing_callback;
		
	}
	
	public static void setIsGCM(boolean isGcmVal) {
		isGCM = isGcmVal;
	}
	

}
