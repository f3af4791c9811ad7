package atdata.app.c2dm.keys;

/**
 * Shares BASE_URL with K_FREECHARGE, but posts to gcmad.jsp and declares protocol version 2 rather
 * than 3.
 */
public interface K_GCM_AD {
	
	/** 입출력 프로토콜 버전.  (업데이트되면바꾼다.)*/
	public final static int		VAL_PROTOCOL			= 2;
	
	public final static String BASE_URL					= "https://c2dm.push.example:8088/";
	public final static String CALL_URL					= BASE_URL + "gcmad.jsp";
	
	//요청 키값
	public final static String C_PROTOCOL 				= "PROTOCOL";		// 프로토콜 버전
	public final static String C_MY_ID					= "C_MY_ID";		// 고객의 아이디
	public final static String C_GCM_ID					= "GCM_ID";			// 고객의 gcm아이디
	public final static String C_MINNUM					= "MINNUM";			// C가 가진 광고의 최대 숫자
	
	//고객 기기정보 키값
	public final static String C_MODEL					= "MODEL";			// 고객의 기종
	public final static String C_AND_VERSION			= "AND_VERSION";	// 고객의 안드로이드 버전
	public final static String C_DEVICEID				= "DEVICEID";		// 고객의 개기 기기 아이디
	public final static String C_MOBILE					= "MOBILE";			// 사용자 이통사
	public final static String C_APP_TYPE				= "APP_TYPE";		// 요청하는 APP 분류
	
	//업데이트 관련
	public final static String C_APK_TYPE				= "APK_TYPE";		// APK TYPE * 0:오가자 1:오늘만만나요. 2:생방송 3:Dstory 4:아바타유치원 5:럭키캔우먼 6:무비라인 7:화무라 8: 글로벌채널
	public final static String C_VERSION				= "VERSION"; 		// 버전
	
	
	/** 광고 프로토콜 */
	public final static String S_PROTOCOL				= "PROTOCOL";	// 프로토콜 버전
	public final static String S_RESULT					= "RESULT";		// 데이터 수신 결과값 (성공:0)
	public final static String S_MESSAGE				= "MESSAGE";	// 메세지 (성공 실패 핸들링)

	
	
	/**
	 * Field names and wire keys differ. S_AD_COUNT and S_AD_LIST send S_COUNT and S_LIST, and
	 * S_AD_INFO sends AD_TYPE, while S_AD_TYPE sends S_TYPE. Match on the string, not the field
	 * name.
	 */
	public final static String S_AD_COUNT				= "S_COUNT";
	public final static String S_AD_LIST				= "S_LIST";
	public final static String S_AD_INFO				= "AD_TYPE";
	public final static String S_AD_IDX					= "S_IDX";
	
	//광고 정보
	public final static String S_AD_URL					= "S_URL";		// 광고연결url
	public final static String S_AD_TYPE				= "S_TYPE";		// 광고 타입 활용법
	public final static String S_AD_IMG_URL				= "S_IMG_URL";	// 이미지 url
	public final static String S_ADCUBE_ID				= "ADCUBE_ID";	// 애드큐브 코드(노티)
	public final static String S_AD_DELETE				= "AD_DELETE";	// 해당 광고 삭제 구분(enabled : 1=사용 / disabled : 0=삭제)
	
	
	
	public final static String C_AD_COUNT				= "C_COUNT";	// 현재광고카운팅
	/**
	 * The wire key has no underscore between AD and IDX, unlike C_AD_ID.
	 */
	public final static String C_AD_IDX					= "C_ADIDX";	// 광고 코드
	public final static String C_AD_LIST				= "C_LIST";		// 젤리간식 있는 애들만 i/f
	public final static String C_AD_TIME				= "C_TIME";		// 시간
	public final static String C_AD_INFO				= "C_INFO";		// 정보
	public final static String C_AD_ID					= "C_AD_ID";	// 광고 아이디
	
	
	/** 알림 타입 0:공지  1:광고 2: 버전업 */
	public final static String S_NOTICE_TYPE			= "S_NOTI_TYPE";
}
