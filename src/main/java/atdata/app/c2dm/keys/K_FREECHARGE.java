package atdata.app.c2dm.keys;

/**
 * Interface constants are compile-time constants and are inlined into the classes that use them,
 * so a changed value takes effect only after those classes are recompiled.
 */
public interface K_FREECHARGE {
	
	/** 입출력 프로토콜 버전.  (업데이트되면바꾼다.)*/
	public final static int		VAL_PROTOCOL				= 3;
	
	public final static String SERVER_UPDATE	= "2012/04/02 17:43 포인트 지급 부분 수정(C/S)";
	
	public final static String BASE_URL						= "https://c2dm.push.example:8088/";
	/**
	 * BASE_URL ends in a slash, so this is BASE_URL followed directly by free.jsp.
	 */
	public final static String CALL_URL						= BASE_URL + "free.jsp";
	
	/** 콘크리트프로토콜 */
	public final static String S_PROTOCOL						= "PROTOCOL"; // 콘크리트 프로토콜 관련 키값
	public final static String S_RESULT							= "RESULT"; // 결과값에 대한 키값
	public final static String S_MESSAGE						= "MESSAGE"; // 결과(exception)메세지에 대한 키값
	/** 요청 프로토콜 */
	public final static String C_PROTOCOL 						= "PROTOCOL";		// 프로토콜 버전
	public final static String C_MINNUM							= "MINNUM";			// C가 가진 광고의 최대 숫자
	public final static String C_APP_ID							= "C_APP_ID";		// 고객의 앱 아이디
	public final static String C_MY_ID							= "C_MY_ID";		// 고객의 무료충전소 아이디
	public final static String C_TYPE							= "C_TYPE";			// 광고의 제품별 요청 타입 지원(알짜, 랜덤, 한뷰)
	//업데이트 관련
	public final static String C_APK_TYPE						= "APK_TYPE";
	public final static String C_VERSION						= "VERSION"; 		// 업데이트를 위한 버전
	//기타
	public final static String C_MOBILE							= "MOBILE";			// 사용자 이통사

	
	/** 서버 응답 프로토콜  */
	public final static String S_COUNT							= "S_COUNT";		// 광고 개수
	/**
	 * S_COUNT, S_LIST and S_URL use the same wire strings as S_AD_COUNT, S_AD_LIST and S_AD_URL in
	 * K_GCM_AD.
	 */
	public final static String S_LIST							= "S_LIST";			// 광고 리스트
	public final static String S_SERVER_UPDATE_TIME				= "SERVER_UPDATE_TIME"; // 서버 수정 시간	
	public final static String S_ATDATA_FLAG					= "ATDATA_FLAG";		// 애드큐브 I/F 여부 (Y : 애드큐브, N : 그 외 다른 ...)
	public final static String S_TNK_FLAG						= "TNK_FLAG";		// 인터렉션 여부 (최초 실행시, Y : 항상, N : 그 외 다른 ...)
	
	//업데이트 관련
	public final static String S_URL							= "S_URL";			// 설치를 위한 url
	//안내메시지
	public final static String S_MSG_INTRO						= "MSG_INTRO";		// 안내메시지1
	public final static String S_MSG_DOWNLOAD					= "MSG_DOWNLOAD";	// 안내메시지2
	public final static String S_MSG_PROCESS					= "MSG_PROCESS";	// 안내메시지4
	public final static String S_MSG_REINSTALL					= "MSG_REINSTALL";	// 안내메시지5
	public final static String S_MSG_HELP						= "MSG_HELP";		// 안내메시지6
	public final static String S_MSG_CONTACT					= "MSG_CONTACT";	// 안내메시지7
	//기타
	public final static String S_POINT							= "S_POINT";		// 1천만 미만 상태에서 고객에게 제공하는 포인트
	public final static String S_PAY_POINT						= "PAY_POINT";		// 1천만 이상 포인트를 보유한 경우 고객에게 제공하는 포인트
	
	/** 광고 리스트 프로토콜 */
	public final static String S_APPID							= "S_APPID";		// 광고의 패키지 네임
	public final static String S_STATE							= "S_STATE"; 		// 고객에게 뿌릴 아이콘 명
	public final static String S_TITLE							= "S_TITLE";		// 고객에게 뿌릴 타이틀 명
	public final static String S_EXPLAIN						= "S_EXPLAIN";		// 광고 설명 문구
	public final static String S_SCREEN							= "S_SCREEN";		// 광고 스크린솟 문자열
	public final static String S_CONTENT						= "S_CONTENT";		// 고객공지 및 힌트 내용
	public final static String S_THUMB							= "S_THUMB";		// 썸네일 이미지 리소스를 가져온다.
	public final static String S_PACK_NAME						= "S_PACK_NAME";	// man.apk 이런 식으로 요청들어올것임. 요것 이용해서 만들면됨.
	
}
