package atdata.c2dm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Every value here lives in SharedPreferences opened with mode 0, which is Context.MODE_PRIVATE.
 * There are four files: the registration ID file plus the three FILE_NAME_ files below.
 */
public class C2DMCommonManager {
	/** 등록이 안돼었을때의 디폴트값 */
	public static final String DEFAULT_REGI = "NO_REGI"; 
	/** C2dm 서버에 사용자 단말기 등록을 요청한다. */
	public static void requestRegisterationIDToGCMServer(Context context){
	    // This only starts the registration service and does not return the ID. The app extra is a
	    // PendingIntent that identifies this package to the service.
	    Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gsf");
	    intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
	    intent.putExtra("sender", "YOUR_GCM_SENDER_ID"); 
	    context.startService(intent);
	}
	
	
	/** c2dm 서버로 부터 받은 키값을 쉐어드 프리퍼런스에 저장한다. 
	 * @param context
	 * @param id : 키값
	 * @return : 성공, 실패 유무
	 * */
	public static boolean setPrefsRegistrationID(Context context, String id){
		SharedPreferences preferences = 
			 context.getSharedPreferences(C2DMPrefsKindConstant.PREFS_FILE_NAME, 0);
		 SharedPreferences.Editor editor = preferences.edit();		 
		 editor.putString(C2DMPrefsKindConstant.PREFS_REGISTER_ID_KEY_NAME, id);		 		 
		 // commit writes synchronously and returns false if the write fails, and that result goes
		 // back to the caller.
		 return editor.commit(); 
	}
	
	
	/** 쉐어드 프리퍼런스에 등록되있는 ID값을 리턴한다. */
	public static String getPrefsRegistrationID(Context conText){
		SharedPreferences preferences = 
			 conText.getSharedPreferences(C2DMPrefsKindConstant.PREFS_FILE_NAME, 0);
		String resultValue = preferences.getString(C2DMPrefsKindConstant.PREFS_REGISTER_ID_KEY_NAME, DEFAULT_REGI);
		return resultValue;
	}
	
	
	/** C2dm 서버에 사용자 단말기 등록 해지를 요청한다. */
	public static void revokeRegistrationIDToC2DMServer(Context context){
	    // Unregistering sends only the app PendingIntent, with no sender extra.
	    Intent intent = new Intent("com.google.android.c2dm.intent.UNREGISTER").setPackage("com.google.android.gsf");
	    intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
	    context.startService(intent);
	}
	
	/** 저장되어있던 기기의 등록 아이디를 지운다. 
	 * 
	 * @param context
	 */
	public static void registrationIDClear(Context context){
		SharedPreferences preferences = context.getSharedPreferences(C2DMPrefsKindConstant.PREFS_FILE_NAME, 0); 

		 SharedPreferences.Editor editor = preferences.edit();
		
		 // Overwrites the ID with a marker string instead of removing the key, so later reads do
		 // not fall back to DEFAULT_REGI.
		 editor.putString(C2DMPrefsKindConstant.PREFS_REGISTER_ID_KEY_NAME, "c2dm_unregister"); 
 
		 editor.commit(); 
	}
	public static final String C2DM_NOTI_POPUP = "C2DM_NOTI_POPUP";
	public static void registrationIDError(Context context){
	}
	
	
	
	
	
	
	public static class C2DMPrefsKindConstant 
	{
		/** 기본 코드에서는 프리퍼런스의 생성자를 0로 박아넣었다. */
		public static final String PREFS_FILE_NAME = "c2dm_shared_prefs_env_file";
		/** 기본 코드에서는 발급된 Key를 저장하는 key값 사용 registration_id_0 가 보낼떄, registration_id가 받을떄 값 키값으로 들어왔다.*/
		public static final String PREFS_REGISTER_ID_KEY_NAME = "registration_id_0"; 
	
	}
	
	/** 현재 실행될 Activity와 이름을 쉐어드 프리퍼런스에 저장한다.
	 * 
	 * @param context
	 * @param cls : 현재 실행되게될 액티비티
	 * @param extra_val : 액티비티에 넘겨질 값
	 * @param extra_name : 액티비티 인텐트 이름
	 * @param mobile_company : 이통사
	 * @param productNum : 제품구분
	 * @param apk_type
	 * @param app_type : 정식버전 프리버전
	 * @param version : 버전
	 * @param icon_name : 아이콘이름
	 * @return
	 */
	public static boolean Save_Preference_C2dmInfo(Context context, Class<?> cls, int extra_val, String extra_name, int mobile_company, int productNum, int apk_type, int app_type, String version, String icon_name) {
		// All nine values go into one commit, so they are stored together or not at all. cls must
		// not be null, and only its binary name is stored, not the Class itself.
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_INFO, 0); 
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString("class", cls.getName());
		editor.putString("extra_name", extra_name);
		editor.putInt("extra", extra_val);
		editor.putInt("mobile", mobile_company);
		editor.putInt("kind", productNum);
		editor.putInt("apk_type", apk_type);
		editor.putInt("app_type", app_type); // 정식버전 프리버전 값
		editor.putString("version", version);
		editor.putString("icon_name", icon_name);
		return editor.commit();
	}
	
	public static String Read_Preference_C2dmInfo_cls(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_INFO, 0); 
		String saveVal = preferences.getString("class", "");
		return saveVal;
	}
	
	public static String Read_Preference_C2dmInfo_Version(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_INFO, 0); 
		String saveVal = preferences.getString("version", "");
		return saveVal;
	}
	
	public static int Read_Preference_C2dmInfo_extra(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_INFO, 0); 
		int rVal = preferences.getInt("extra", 0);
		return rVal;
	}

	public static int Read_Preference_C2dmInfo_productNum(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_INFO, 0); 
		int rVal = preferences.getInt("kind", 0);
		return rVal;
	}
	
	public static String Read_Preference_C2dmInfo_extraName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_INFO, 0); 
		String rVal = preferences.getString("extra_name", "");
		return rVal;
	}
	
	public static int Read_Preference_C2dmInfo_Company(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_INFO, 0); 
		// The default of 1 means an unsaved carrier reads as 1, which Read_Preference_CompanyID
		// maps to the sk key.
		int rVal = preferences.getInt("mobile", 1);
		return rVal;
	}
	
	public static String Read_Preference_C2dmInfo_IconName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_INFO, 0); 
		String rVal = preferences.getString("icon_name", "icon");
		return rVal;
	}
	
	public static int Read_Preference_C2dmInfo_AppType(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_INFO, 0); 
		int rVal = preferences.getInt("app_type", 0);
		return rVal;
	}
	
	public static int Read_Preference_C2dmInfo_ApkType(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_INFO, 0); 
		int rVal = preferences.getInt("apk_type", 0);
		return rVal;
	}
	
	
	
	
	
	
	/**
	 * 해당 이통사별 식별키값 저장
	 * 
	 * @param context
	 * @param sk
	 * @param olleh
	 * @param oz
	 * @return
	 */
	public static boolean Save_Preference_CompanyID(Context context, String sk, String olleh, String oz) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_COMPANY_INFO, 0); 
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString("sk", sk);
		editor.putString("olleh", olleh);
		editor.putString("oz", oz);
		return editor.commit();
	}
	
	
	/**
	 * 해당 이통사의 식별 키값 가져오기
	 * 
	 * @param context
	 * @param mobile
	 * @return
	 */
	public static String Read_Preference_CompanyID(Context context, int mobile) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_COMPANY_INFO, 0); 
		
		String saveVal = null;
		// 1 reads sk, 2 reads olleh and 3 reads oz. Any other value returns null, while a known
		// carrier that was never saved returns an empty string.
		switch(mobile)
		{
		case 1:
			saveVal = preferences.getString("sk", "");
			break;
		case 2:
			saveVal = preferences.getString("olleh", "");
			break;
		case 3:
			saveVal = preferences.getString("oz", "");
			break;
		}
		return saveVal;
	}
	
	
	
	
	
	
	
	/**  서버에 보냈는지 여부를 기기에 저장한다.
	 * 
	 * @param context
	 * @param isSend : 서버 전송 여부
	 * @return
	 */
	public static boolean Save_Preference_SendServer_C2dmInfo(Context context, boolean isSend) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_SEND, 0); 
		SharedPreferences.Editor editor = preferences.edit();

		editor.putBoolean("send", isSend);
		return editor.commit();
	}	
	
	
	
	/**  서버에 보냈는지 여부를 기기에서읽어온다.
	 * 
	 * @param context
	 * @return
	 */
	public static boolean Read_Preference_SendServer_C2dmInfo(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME_C2DM_SEND, 0); 
		// False when nothing has been saved yet.
		return preferences.getBoolean("send", false);
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * Renaming any of these files leaves existing saved data in the old file, where nothing reads
	 * it.
	 */
	static final String FILE_NAME_C2DM_INFO = "FILE_NAME_C2DM_INFO"; // c2dm 노티 값 및 네임 일단 변수하나보냄
	static final String FILE_NAME_COMPANY_INFO = "FILE_NAME_COMPANY_INFO"; 
	static final String FILE_NAME_C2DM_SEND = "FILE_NAME_C2DM_SEND"; 
	
	
}
