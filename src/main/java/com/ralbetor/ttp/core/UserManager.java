/*
 * Keeps user and device state in the private "TTP" SharedPreferences file and exchanges it with
 * server endpoints. Sensitive values are encrypted with a common key before storage; that key is
 * itself stored under a fixed key, and the password uses a device-derived key instead. Each server
 * call builds a parameter string, encrypts it, fetches an XML reply through
 * ApiClient.fetchDocument, and maps the reply to a PaymentDetails through parseResponse. Only code
 * "100" triggers local saves. register must succeed before the other calls, because they encrypt
 * with getCommKey and send getAppKey. The rest of the class serializes delimited lists into
 * preferences: user info pairs, an image-cache index kept in least-recently-used order, and an
 * item history capped at 20.
 */
package com.ralbetor.ttp.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.api.BannerApi;
import com.ralbetor.ttp.api.UserApi;
import com.ralbetor.ttp.api.ZipcodeApi;
import com.ralbetor.ttp.data.RecvListResult;
import com.ralbetor.ttp.data.KeyValue;
import com.ralbetor.ttp.data.PairList;
import com.ralbetor.ttp.data.PaymentDetails;
import com.ralbetor.ttp.data.TextPair;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class UserManager
{
	/** 서버 응답 XML을 결과 객체로 변환 */
	public static PaymentDetails parseResponse(Document doc)
	{
		PaymentDetails result = null;
		if (doc != null) {
			Element docElement = doc.getDocumentElement();
			// The root element's children are flattened into a name-to-text map; HashMap.get
			// returns null for any field the reply lacks.
			HashMap<String, String> fieldMap = ApiClient.toMap(docElement.getChildNodes());
			if (fieldMap != null) {
				result = new PaymentDetails();
				result.code = fieldMap.get("Code");
				result.message = fieldMap.get("Message");
				result.exceptionMessage = fieldMap.get("ExceptionMessage");
				result.returnValue1 = fieldMap.get("ReturnValue1");
				result.returnValue2 = fieldMap.get("ReturnValue2");
				result.returnValue3 = fieldMap.get("ReturnValue3");
				fieldMap.get("ReturnValue4");
			}
		}
		return result;
	}
	
	/**
	 * Leaves context and prefs null, so any preference, telephony or file method called on this
	 * instance throws NullPointerException.
	 */
	public UserManager()
	{
	}
	
	public UserManager(Context context)
	{
		this.context = context;
		this.prefs = context.getSharedPreferences("TTP", Context.MODE_PRIVATE);
	}

	/** 
	 * 사용자 앱키 확인 
	 * @return 사용자 앱키를 가지고 있는지 여부
	 */
	public final boolean hasAppKey()
	{
		// getPref returns "" for missing keys, so this is true only once a non-empty, encrypted
		// app key has been stored.
		return !getPref("AppKey").equals("");
	}
	
	/**
	 * 사용자 주민번호 확인
	 * @return 주민번호 앞 6자리를 가지고 있는지 여부
	 */
	public final boolean hasJumin()
	{
		// Set by registerUser, authenticate and updateUser, which store the first six characters
		// of the number, encrypted.
		return !getPref("Jumin").equals("");
	}

	/** 저장된 프로퍼티 리턴 */
	public final String getPref(String key)
	{
		return prefs.getString(key, "");
	}
	
	/** 암호화된 프로퍼티를 공통키로 복호화 후 리턴 */
	public final String getDecryptedPref(String key)
	{
		String commKey = getCommKey();
		String encrypted = getPref(key);
		String result = encrypted;
		// If the common key or the stored value is empty, or decryption throws, the raw stored
		// text is returned: "" or still-encrypted text.
		if (!commKey.equals("") && !encrypted.equals("")) {
			try {
				result = CryptoUtil.decrypt(commKey, encrypted);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/** 저장된 비밀번호를 기계키로 복호화하여 리턴 */
	public final String getTtpPassword()
	{
		String result = null;
		String deviceKey = getDeviceKey();
		String encrypted = getPref("TTPPWD");
		try {
			// Returns null when decryption throws, for example on another device whose id gives a
			// different key.
			result = CryptoUtil.decrypt(deviceKey, encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/** 기기의 전화번호를 리턴. +82로 시작하면 0으로 바꿈 */
	public final String getPhoneNumber()
	{
		String result = "";
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String tempPhone = phone.getLine1Number();
		// getLine1Number may return null, which is passed through unchanged. For example,
		// "+821012345678" becomes "01012345678".
		if (tempPhone != null && tempPhone.startsWith("+82")) {
			tempPhone = tempPhone.replace("+82", "0");
		}
		result = tempPhone;
		return result;
	}
		
	/**
	 * appCode lives only in memory and is sent as AppCP. It must be set on each instance before
	 * any server call, otherwise the text "null" is sent.
	 */
	public final String getAppCode()
	{
		return appCode;
	}

	public final void setAppCode(String value)
	{
		appCode = value;
	}

	public final void savePref(String key, String value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously before returning.
		editor.commit();
	}

	public final void savePaymentResult(String payResult, String orderNumber)
	{
		SharedPreferences.Editor editor = prefs.edit();
		// Action "Payment" marks a pending result; clearPaymentResult blanks these same three
		// keys.
		editor.putString("Action", "Payment");
		editor.putString("PayResult", payResult);
		editor.putString("PayOrderNo", orderNumber);
		editor.commit();
	}

	public final void savePayParams(String payParam, String cpSeq, String cpName, String price, String guideShip, String guideReturn, String guideService)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("PayParam", payParam);
		editor.putString("PayCPSeq", cpSeq);
		editor.putString("PayCPName", cpName);
		editor.putString("PayPrice", price);
		// Null guide texts are skipped, so earlier guide values remain. clearPayParams does not
		// touch the three guide keys either.
		if (guideShip != null) editor.putString("ItemGuideShip", guideShip);
		if (guideReturn != null) editor.putString("ItemGuideReturn", guideReturn);
		if (guideService != null) editor.putString("ItemGuideService", guideService);
		editor.commit();		
	}

	/** 결제와 관련된 설정을 저장함 */
	public final void savePaySettings(String appMode, String payFrom, String appUsePayPhone, String appUsePayCoupon)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("AppMode", appMode);
		editor.putString("PayFrom", payFrom);
		editor.putString("AppUsePayPhone", appUsePayPhone);
		editor.putString("AppUsePayCoupon", appUsePayCoupon);
		editor.commit();
	}
	
	public final void clearPaymentResult()
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Action", "");
		editor.putString("PayResult", "");
		editor.putString("PayOrderNo", "");
		editor.commit();
	}

	public final void clearPayParams()
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("PayParam", "");
		editor.putString("PayCPSeq", "");
		editor.putString("PayCPName", "");
		editor.putString("PayPrice", "");
		editor.commit();
	}

	public final void clearAllPrefs()
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	/** 주요정보 저장시 공통키로 암호화 후 저장 */
	private void saveEncryptedPref(String key, String value)
	{
		String commKey = getCommKey();
		String encrypted = "";
		if (!(commKey.equals("")) && value != null && !(value.equals(""))) {
			try {
				encrypted = CryptoUtil.encrypt(commKey, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// When the key or value is empty, or encryption throws, encrypted is still the initial
		// literal and nothing is written, so any earlier value stays in place.
		if (encrypted != "") {
			savePref(key, encrypted);
		}
	}

	/** 사용자의 비밀번호를 기계키로 암호화하여 저장 */
	private void savePassword(String password)
	{
		// The password uses the device key rather than the common key, so it survives a new common
		// key but is readable only with the same device id.
		String deviceKey = getDeviceKey();
		String encrypted = "";
		try {
			encrypted = CryptoUtil.encrypt(deviceKey, password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (encrypted != "") {
			savePref("TTPPWD", encrypted);
		}
	}

	/** 현재 연결된 통신사의 이름 추출 */
	private String getCarrierName(String manufacture)
	{
		String result = "";
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String carrier = phone.getNetworkOperatorName();
		// When the operator name is blank on an "lge" device (case-insensitive), a fixed carrier
		// name is substituted.
		if (carrier.trim().equals("") && manufacture.toLowerCase().equals("lge")) {
			carrier = "LG U+";
		}
		result = carrier;
		return result;
	}

	private String getDeviceId()
	{
		String result = "";
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		result = phone.getDeviceId();
		return result;
	}

	/** 기계키를 추출한다. 16자리보다 짧은 device id는 뒤에 0을 붙여 확장함 */
	private String getDeviceKey()
	{
		String result = "0000000000000000";
		String tmp = getDeviceId();
		if (tmp == null) {
			tmp = "";
		}
		// Short ids are padded with '0' to 16 characters, for example "12345" becomes
		// "1234500000000000". Longer ids are kept whole, not cut.
		if (tmp.length() < 16) {
			for (int i = tmp.length(); i < 16; i++) {
				tmp = tmp + "0";
			}
		}
		result = tmp;
		// A null or empty id pads to sixteen zeros, which is swapped for a fixed value.
		if (result.equals("0000000000000000")) {
			result = "1234123412341234";
		}
		return result;
	}

	/** 사용자의 공통키를 추출. */
	public final String getCommKey()
	{
		String result = "";
		String commKey = getPref("CommKey");
		try {
			// CommKey is stored encrypted under a fixed key by register. If nothing is stored or
			// decryption throws, the raw value (often "") is returned, and callers test for "".
			commKey = CryptoUtil.decrypt("<COMMON_KEY>", commKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		result = commKey;
		return result;
	}

	/** 저장된 앱키를 복호화한 뒤 기본키로 다시 암호화하여 리턴 */
	public final String getAppKey()
	{
		String result = "";
		String appKey = getDecryptedPref("AppKey");
		try {
			if (!appKey.equals("")) {
				// The app key is stored under the common key but sent as the A parameter
				// re-encrypted under the fixed key. An empty key stays "".
				appKey = CryptoUtil.encrypt("<COMMON_KEY>", appKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		result = appKey;
		return result;
	}

	/** 해당URL에 대한 결제 파라메터 파싱 */
	public static TextPair parseTarget(String url)
	{
		TextPair result = null;
		if (url != null && !(url.equals("")) && url.length() > 2) {
			result = new TextPair();
			if (url.startsWith(".C")) {
				result.key = "Url";
				result.value = url.substring(2);
			} else if (url.startsWith(".S")) {
				result.key = "Coupon";
				result.value = url.substring(2);
			} else if (url.startsWith("http://")) {
				result.key = "Url";
				result.value = CryptoUtil.encrypt("<URL_KEY>", url);
			} else {
				result.key = "Item";
				result.value = url;
			}
		}
		return result;
	}

	/** 해당URL에 대한 Item ID 추출 */
	public static String extractItemId(String url)
	{
		String result = null;
		try {
			URL ttpUrl = new URL(url);
			// Only these two hosts are read. A URL with no query makes getQuery return null; the
			// split then throws, which is caught and yields null.
			if (ttpUrl.getHost().equals("m.shop.example") || ttpUrl.getHost().equals("203.0.113.151")) {
				String[] params = ttpUrl.getQuery().split("\\&");
				for (String param : params) {
					if (!(param.equals(""))) {
						String[] tokenized = param.split("\\=");
						// Accepts only "I=value" with a value of at least 32 characters. Values
						// containing '=' split into more parts and are skipped, and the last match
						// wins.
						if (tokenized.length == 2 && tokenized[0].equals("I") && tokenized[1].length() >= 32) {
							result = tokenized[1];
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 휴대전화기의 기본 정보를 서버에 등록하고 공통키와 앱키를 저장함 */
	public final PaymentDetails register(int notifyUseYN)
	{
		PaymentDetails result = null;
		String phone = getPhoneNumber();
		String deviceId = getDeviceId();
		String provider = "";
		String manufacture = Build.MANUFACTURER;
		provider = getCarrierName(manufacture);
		String model = Build.MODEL;
		String os = "Android" + Build.VERSION.SDK;
		String params = "AppCP=" + appCode + "&Notify=" + Integer.toString(notifyUseYN) + "&Phone=" + phone + "&DeviceID=" + deviceId + 
				"&Provider=" + provider + "&Manufacture=" + manufacture + "&Model=" + model + "&OS=" + os + "&Package=1.8";
		// No common key exists yet at registration, so the parameters are encrypted under the
		// fixed key.
		String encrypted = CryptoUtil.encrypt("<COMMON_KEY>", params);
		String access = "https://api.shop.example/User/Register.aspx";
		Document doc = ApiClient.fetchDocument(access + "?P=" + encrypted);
		if (doc != null) {
			result = parseResponse(doc);
		}
		// Only code "100" counts as success here and in the other server calls.
		if (result != null && result.code.equals("100")) {
			// CommKey must be saved first, because the two saveEncryptedPref calls below read it
			// through getCommKey. Without it, they would write nothing.
			savePref("CommKey", CryptoUtil.encrypt("<COMMON_KEY>", result.returnValue2));
			saveEncryptedPref("Phone", phone);
			saveEncryptedPref("AppKey", result.returnValue1);
			savePref("TTPRegister", result.returnValue3);
		}
		return result;
	}

	/** 이름, 주민번호, 이메일을 등록한다. 패스워드가 있으면 별도로 저장. */
	public final PaymentDetails registerUser(String userName, String jumin, String email, String password)
	{
		// Depends on a prior register for the common key and app key. On success, jumin must have
		// at least six characters and password must be non-null.
		PaymentDetails result = null;
		String commKey = getCommKey();
		String access = "https://api.shop.example/User/RegisterUser.aspx";
		String params = "AppCP=" + appCode + "&Name=" + userName + "&Jumin=" + jumin + "&Email=" + email;
		String encrypted = CryptoUtil.encrypt(commKey, params);
		Document doc = ApiClient.fetchDocument(access + "?A=" + getAppKey() + "&P=" + encrypted);
		if (doc != null) {
			result = parseResponse(doc);
		}
		if (result != null && result.code.equals("100")) {
			saveEncryptedPref("Name", userName);
			saveEncryptedPref("Jumin", jumin.substring(0, 6));
			// The email is added to the UserInfo list under field "2", unless an identical entry
			// exists.
			addUserInfoEntry("2", email);
			savePref("LastRecv", result.returnValue1);
			if (!(password.equals(""))) {
				savePassword(password);
			}
		}
		return result;
	}

	/** 주민번호로 본인인증 후 이름, 주민번호 앞자리, 패스워드를 저장한다. */
	public final PaymentDetails authenticate(String jumin, String password)
	{
		// Here the name comes from the server's ReturnValue1 rather than from the caller, and the
		// password is always saved.
		PaymentDetails result = null;
		String commKey = getCommKey();
		String access = "https://api.shop.example/User/RegisterAuth.aspx";
		String params = "AppCP=" + appCode + "&Jumin=" + jumin;
		String encrypted = CryptoUtil.encrypt(commKey, params);
		Document doc = ApiClient.fetchDocument(access + "?A=" + getAppKey() + "&P=" + encrypted);
		if (doc != null) {
			result = parseResponse(doc);
		}
		if (result != null && result.code.equals("100")) {
			saveEncryptedPref("Name", result.returnValue1);
			saveEncryptedPref("Jumin", jumin.substring(0, 6));
			savePassword(password);
		}
		return result;
	}

	/** 사용자의 현재 상태를 서버에서 확인한다. */
	public final PaymentDetails checkIn()
	{
		PaymentDetails result = null;
		String provider = "";
		String manufacture = Build.MANUFACTURER;
		provider = getCarrierName(manufacture);
		String model = Build.MODEL;
		String os = "Android" + Build.VERSION.SDK;
		String lastRecv = getPref("LastRecv");
		// The phone is stored only if absent, and only once a common key exists. The reply is
		// returned for the caller to inspect; nothing from it is saved here.
		if (getPref("Phone").equals("")) {
			String phone = getPhoneNumber();
			saveEncryptedPref("Phone", phone);
		}
		String commKey = getCommKey();
		String params = "AppCP=" + appCode + "&Provider=" + provider + "&Manufacture=" + manufacture + "&Model=" + model + "&OS=" + os + "&Package=1.8" 
				+ "&LastRecvDT=" + lastRecv;
		String encrypted = CryptoUtil.encrypt(commKey, params);
		String access = "https://api.shop.example/User/CheckIn.aspx";
		Document doc = ApiClient.fetchDocument(access + "?A=" + getAppKey() + "&P=" + encrypted);
		if (doc != null) {
			result = parseResponse(doc);
		}
		return result;
	}

	/** 서버에서 Kids 설정 상태를 받아와 저장한다. */
	public final void checkInKidsStatus()
	{
		String os = "Android" + Build.VERSION.SDK;
		String commKey = getCommKey();
		String params = "AppCP=" + appCode + "&OS=" + os + "&Package=1.8";
		String encrypted = CryptoUtil.encrypt(commKey, params);
		String access = "https://api.shop.example/User/CheckInBS.aspx";
		Document doc = ApiClient.fetchDocument(access + "?A=" + getAppKey() + "&P=" + encrypted);
		PaymentDetails result = null;
		if (doc != null) {
			result = parseResponse(doc);
		}
		if (result != null && result.code.equals("100")) {
			// "Kids" becomes "Y" only for ReturnValue1 exactly "1", and "N" for any other value. A
			// failed call leaves the stored flag unchanged.
			if (!result.returnValue1.equals("1")) {
				savePref("Kids", "N");
			} else {
				savePref("Kids", "Y");
			}
		}
	}

	/** 사용자 관심사 정보를 서버에 업데이트한다. */
	public final PaymentDetails syncUserInfo()
	{
		// Rebuilds the stored UserInfo list, rewrites it, and sends it to UserApi.updateUser with
		// empty name and jumin. A successful reply then updates LastRecv.
		PairList saved = new PairList();
		ArrayList<KeyValue> list = new ArrayList<KeyValue>();
		String stored = getDecryptedPref("UserInfo");
		if (!(stored.equals(""))) {
			String[] entries = stored.split("\\+p\\+");
			for (String entry : entries) {
				if (!entry.equals("")) {
					String[] field = entry.split("\\-f\\-");
					if (field.length == 3) {
						list.add(new KeyValue(field[1], field[2]));
					}
				}
			}
			saved.pairs = list;
		}
		saveUserInfoList(saved);
		// The text sent is re-read after saving, so it is whatever saveUserInfoList actually
		// stored.
		stored = getDecryptedPref("UserInfo");
		PaymentDetails result = UserApi.updateUser(getCommKey(), getAppKey(), appCode, "", "", stored);
		if (result != null && result.code.equals("100")) {
			savePref("LastRecv", result.returnValue1);
		}
		return result;
	}

	/** 사용자 관심 정보를 업데이트한다. */
	public final PaymentDetails updateUser(String userName, String jumin, boolean autoLogin, String interests)
	{
		// On success, empty name or jumin leaves the local copy alone. Empty interests also cannot
		// clear UserInfo, because saveEncryptedPref writes nothing for an empty value.
		PaymentDetails result = UserApi.updateUser(getCommKey(), getAppKey(), appCode, userName, jumin, interests);
		if (result != null && result.code.equals("100")) {
			if (!"".equals(userName)) {
				saveEncryptedPref("Name", userName);
			}
			if (!"".equals(jumin)) {
				saveEncryptedPref("Jumin", jumin.substring(0, 6));
			}
			savePref("LastRecv", result.returnValue1);
			saveEncryptedPref("UserInfo", interests);
			if (autoLogin) {
				savePref("AutoLogin", "Y");
			} else {
				savePref("AutoLogin", "");
			}
		}
		return result;
	}

	/** Kids 설정을 서버에 업데이트한다. */
	public final boolean updateKids(String kidsYN)
	{
		// Any exception gives false. The local "Kids" flag is not changed here.
		boolean result = false;
		try {
			String commKey = getCommKey();
			String access = "https://api.shop.example/User/UpdateKids.aspx";
			String params = "Kids=" + kidsYN;
			String encrypted = CryptoUtil.encrypt(commKey, params);
			Document doc = ApiClient.fetchDocument(access + "?A=" + getAppKey() + "&P=" + encrypted);
			PaymentDetails updated = null;
			if (doc != null) {
				updated = parseResponse(doc);
			}
			if (updated != null && updated.code.equals("100")) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/** 서버로 부터 사용자 관심사 정보를 업데이트 받아옴 */
	public final void fetchUserInfo(String recv)
	{
		try {
			// On code "100", the whole UserInfo list is replaced by the server's list in the
			// "+p+key+f+value" format. LastRecv is set to the caller's recv argument, not to a
			// server value.
			RecvListResult recvList = UserApi.getRecvList(getCommKey(), getAppKey(), appCode);
			if (recvList != null && recvList.resultCode != null) {
				if (recvList.resultCode.equals("100")) {
					ArrayList<KeyValue> values = recvList.values;
					String list = "";
					for (int i = 0; i < values.size(); i++) {
						KeyValue item = values.get(i);
						list = list + "+p+" + item.key;
						list = list + "+f+" + item.value;
					}
					saveEncryptedPref("UserInfo", list);
					savePref("LastRecv", recv);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 같은 항목이 없을 때만 사용자 관심사 항목을 추가한다 */
	private void addUserInfoEntry(String field, String value)
	{
		PairList userInfo = loadUserInfoList();
		boolean found = false;
		for (int i = 0; i < userInfo.pairs.size(); i++) {
			// Counts as a duplicate only when both key and value match exactly.
			if (((KeyValue) userInfo.pairs.get(i)).key.equals(field) && ((KeyValue) userInfo.pairs.get(i)).value.equals(value)) {
				found = true;
			}
		}
		if (!found) {
			userInfo.pairs.add(new KeyValue(field, value));
			saveUserInfoList(userInfo);
		}
	}

	/** 사용자 관심사 정보를 저장 */
	private void saveUserInfoList(PairList userInfo)
	{
		// Each pair is written as "+p+" key "+f+" value, for example ("2","a@b") becomes
		// "+p+2+f+a@b". Keys and values must not contain either marker, or they split apart on
		// load.
		String list = "";
		for (int i = 0; i < userInfo.pairs.size(); i++) {
			KeyValue item = (KeyValue) userInfo.pairs.get(i);
			list = list + "+p+" + item.key;
			list = list + "+f+" + item.value;
		}
		saveEncryptedPref("UserInfo", list);
	}

	/** 저장된 사용자 관심사 정보를 불러온다 */
	public final PairList loadUserInfoList()
	{
		PairList userInfo = new PairList();
    	ArrayList<KeyValue> list = new ArrayList<KeyValue>();
		String stored = getDecryptedPref("UserInfo");
    	if (!(stored.equals(""))) {
	    	// The leading separator produces an empty first entry, which is skipped. An entry with
	    	// an empty value, such as "2+f+", splits to one part because split drops trailing
	    	// empties, so it is dropped.
	    	String[] entries = stored.split("\\+p\\+");
			for (String entry : entries) {
				if (!entry.equals("")) {
					String[] field = entry.split("\\+f\\+");
					if (field.length == 2) {
						list.add(new KeyValue(field[0], field[1]));
					}
				}
			}
			userInfo.pairs = list;
    	}
		return userInfo;
	}

	/** 로컬스토리지에서 이미지를 관리하기 위해 만들어진 메소드 */
	private ArrayList loadSavedImages()
	{
		// Pairs of image URL and local file name, oldest use first: hits move to the end and
		// trimming removes from the front.
		ArrayList<BannerApi> list = new ArrayList<BannerApi>();
		String stored = getDecryptedPref("SavedImages");
		if (!(stored.equals(""))) {
			String[] entries = stored.split("\\+p\\+");
			for (String entry : entries) {
				if (!entry.equals("")) {
					String[] field = entry.split("\\+f\\+");
					if (field.length == 2) {
						list.add(new BannerApi(field[0], field[1]));
					}
				}
			}
		}
		return list;
	}

	/** 로컬스토리지에서 이미지를 관리하기 위해 만들어진 메소드 */
	private void saveSavedImages(ArrayList savedImgs)
	{
		String list = "";
		ArrayList<BannerApi> images = savedImgs;
		for (BannerApi entry : images) {
			list = list + "+p+" + entry.imageUrl;
			list = list + "+f+" + entry.fileName;
		}
		saveEncryptedPref("SavedImages", list);
	}

	/** 로컬스토리지에서 이미지를 관리하기 위해 만들어진 메소드 */
	private void addSavedImage(BannerApi imaged)
	{
		ArrayList saved = loadSavedImages();
		saved.add(imaged);
		saveSavedImages(saved);
	}
	
	/** 로컬스토리지에서 이미지를 관리하기 위해 만들어진 메소드 */
	private String findSavedImagePath(String url)
	{
		// The first URL match is moved to the end and saved, marking it most recently used.
		// Returns its file name, or null on a miss.
		String result = null;
		ArrayList saved = loadSavedImages();
		int idx = -1;
		for (int i = 0; i < saved.size(); i++) {
			BannerApi existing = (BannerApi) saved.get(i);
			if (existing.imageUrl.equals(url)) {
				idx = i;
				break;
			}
		}
		if (idx >= 0) {
			BannerApi existing = (BannerApi) saved.get(idx);
			saved.remove(idx);
			saved.add(existing);
			saveSavedImages(saved);
			result = existing.fileName;
		}
		return result;
	}

	/** 로컬스토리지에서 이미지를 관리하기 위해 만들어진 메소드 */
	public final Bitmap getCachedImage(String url)
	{
		Bitmap result = null;
		try {
			if (url != null && url != "") {
				String path = findSavedImagePath(url);
				if (path == null) {
					String fileName = Long.toString(System.currentTimeMillis());
					int idx = url.lastIndexOf(".");
					fileName = fileName + (idx > url.lastIndexOf("/") ? url.substring(idx) : "");
					CoreUtils.downloadToFile(url, context.openFileOutput(fileName, Context.MODE_PRIVATE));
					// New entries are not capped here; trimSavedImages must be called to keep the
					// index at 20.
					addSavedImage(new BannerApi(url, fileName));
				 	path = fileName;
				}
			 	result = CoreUtils.decodeStream(context.openFileInput(path));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 로컬스토리지에서 이미지를 20개로 제한하기 위해 만들어진 메소드 */
	public final void trimSavedImages()
	{
		final int MAX_IMAGES = 20;
		ArrayList saved = loadSavedImages();
		if (saved.size() > MAX_IMAGES) {
			// Deletes the oldest files from the app's files directory until 20 remain, for example
			// removing the first three of 23. The list is written back only when something was
			// removed.
			while (saved.size() > MAX_IMAGES) {
				BannerApi item = (BannerApi) saved.get(0);
				File itemPath = new File(context.getFilesDir(), item.fileName);
				if (itemPath.exists()) {
					itemPath.delete();
				}
				saved.remove(0);
			}
			saveSavedImages(saved);
		}
	}
	
	/** 사용자가 봤던 상품의 리스트를 불러온다*/
	public final ArrayList loadItemHistory()
	{
		ArrayList<ZipcodeApi> savedItems = new ArrayList<ZipcodeApi>();
		String stored = getDecryptedPref("ItemHistory");
		if (!(stored.equals(""))) {
			String[] entries = stored.split("\\-\\+p\\+\\-");
			for (String entry : entries) {
				if (!entry.equals("")) {
					// A limit of -1 keeps trailing empty fields, so an item with an empty image
					// URL still splits into 7 fields. The fields come in the order addItemHistory
					// writes them.
					String[] field = entry.split("\\-\\=f\\=\\-", -1);
					if (field.length == 7) {
						savedItems.add(new ZipcodeApi(field[0], field[1], field[2], field[3], field[4], field[5], field[6]));
					}
				}
			}
		}
		return savedItems;
	}

	/** 사용자가 본 상품을 목록 맨 앞에 저장한다. 최대 20개 저장 */
	public final void addItemHistory(ZipcodeApi item)
	{
		final int MAX_ITEMS = 20;
		ArrayList<ZipcodeApi> savedItems = loadItemHistory();
		int idx = -1;
		for (int i = 0; i < savedItems.size(); i++) {
			// Matches on itemSeqEnc when it is non-empty, otherwise on itemUrl. The last matching
			// index wins, and only that one is removed.
			if (!(item.itemSeqEnc.equals("")) && item.itemSeqEnc.equals(savedItems.get(i).itemSeqEnc)) {
				idx = i;
			} else if (!(item.itemUrl.equals("")) && item.itemUrl.equals(savedItems.get(i).itemUrl)) {
				idx = i;
			}
		}
		if (idx >= 0) {
			savedItems.remove(idx);
		}
		savedItems.add(0, item);
		String list = "";
		for (int i = 0; i < savedItems.size(); i++) {
			ZipcodeApi saved = savedItems.get(i);
			// The new item goes first, so with 20 stored the 21st entry, the oldest, is dropped.
			if (i < MAX_ITEMS) {
				list = list + "-+p+-" + saved.itemSeqEnc;
				list = list + "-=f=-" + saved.itemUrl;
				list = list + "-=f=-" + saved.itemName;
				list = list + "-=f=-" + saved.price;
				list = list + "-=f=-" + saved.pageIndex;
				list = list + "-=f=-" + saved.pageCount;
				list = list + "-=f=-" + saved.imageUrl;
			}
		}
		saveEncryptedPref("ItemHistory", list);
	}
	
	/**
	 * context serves telephony and file access, and prefs is derived from it. Both are set only by
	 * the Context constructor.
	 */
	private Context context;
	private SharedPreferences prefs;
	private String appCode;
}
