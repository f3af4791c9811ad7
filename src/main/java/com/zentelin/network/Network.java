/*
 * Builds and sends one HTTP request per protocol code, then parses the server's line-based reply
 * into fields on the shared activity object. Network_SendData reads the m_SendNetData values for
 * the chosen code from the activity, posts them with a fixed set of device fields, and hands the
 * returned lines to Network_ParseData. The parser writes the m_ReceiveNetData fields back to the
 * same activity. Callers must set the send fields before the call and read the receive fields only
 * after a return of 1.
 */
package com.zentelin.network;

import com.zentelin.zplusand.ZrpgActivity;

import java.util.ArrayList;

public class Network {
	/**
	 * Protocol codes are sent to the server as HTTP_PROTOCOL and also select which extra fields
	 * are posted and how the reply lines are read.
	 */
	public static final int HTTP_GOLDREQUEST = 100;
    public static final int HTTP_GOLDRES = 101;
    public static final int HTTP_KAKAORES = 102;
    public static final int HTTP_DAILYRES = 103;
    public static final int HTTP_FACEBOOKRES = 104; 
    public static final int HTTP_TWITTERRES = 105;
    public static final int HTTP_RANKTOTALRES = 106;
    public static final int HTTP_RANKINSTANCERES = 107;
    public static final int HTTP_RANKGOLDRES = 108;
    public static final int HTTP_AUTOMATCHREQUEST = 109;
    public static final int HTTP_AUTOMATCHRES = 110;
    public static final int HTTP_GOLDPAYSTORE = 111;
    public static final int HTTP_GOLDSTORELISTREQUEST = 112;
    public static final int HTTP_GOLDSTORELISTRES = 113;
    public static final int HTTP_GOLDSTORELISTLOG = 114;
	public static final int HTTP_COINRES = 115;
    public static final int HTTP_GOLDPRESENTSEND = 116;
    public static final int HTTP_GOLDPRESENTRECEIVE = 117;
    
	/**
	 * Base address, taken from the game.server system property when set; the request path is
	 * appended to it, so it should end with a slash.
	 */
	String ServerURL = System.getProperty("game.server", "https://app.studio.example/game/");
	/**
	 * Reused for every call: it is cleared before each post and holds the reply lines that the
	 * parser reads by index.
	 */
	ArrayList<String> m_DataBuffer = new ArrayList<String>();
	/**
	 * These device fields are set once in the constructor and sent unchanged with every request.
	 */
	String m_Ver = "";
	String m_Carrier = "";
	String m_Min = "";
	String m_Model = "";
	String m_Aid = "";
	String m_Pay = "";

	/**
	 * Shared with the parser, which reads request inputs from this object and writes parsed
	 * results back to it.
	 */
	ZrpgActivity m_ics;
	public Network(ZrpgActivity mActivity, String mVer, String mCarrier, String mMin, String mModel, String mAid, String mPay) {
		m_ics = mActivity;
		m_Ver = mVer;
		m_Carrier = mCarrier;
		m_Min = mMin;
		m_Model = mModel;
		m_Aid = mAid;
		m_Pay = mPay;
	}
	
	/**
	 * Returns the parser's result when the post reports a positive value, otherwise -1, so the
	 * caller gets 1 on success or a negative code.
	 */
	public int Network_SendData(int mNetState)
	{
		String netState = Integer.toString(mNetState);
		ArrayList<HttpQue> m_HttpData = new ArrayList<HttpQue>();
		// The first entry has an empty key and carries the target URL rather than a form field.
		m_HttpData.add(new HttpQue("", ServerURL + "http.jsp"));
		m_HttpData.add(new HttpQue("HTTP_PROTOCOL", netState));
		m_HttpData.add(new HttpQue("HTTP_VER", m_Ver));
		m_HttpData.add(new HttpQue("HTTP_CARRIER", m_Carrier));
		m_HttpData.add(new HttpQue("HTTP_MIN", m_Min));
		m_HttpData.add(new HttpQue("HTTP_MODEL", m_Model));
		m_HttpData.add(new HttpQue("HTTP_AID", m_Aid));
		m_HttpData.add(new HttpQue("HTTP_PAY", m_Pay));
		
		// Adds up to three HTTP_DATA fields taken from the activity. Codes with no case here, such
		// as HTTP_GOLDPRESENTRECEIVE, send only the base fields.
		switch(mNetState)
		{
		case HTTP_GOLDREQUEST :
			break;
		case HTTP_GOLDRES :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			break;
		case HTTP_KAKAORES :
			m_HttpData.add(new HttpQue("HTTP_DATA1", m_ics.m_SendNetDataMin));
			break;
		case HTTP_DAILYRES :
			break;
		case HTTP_FACEBOOKRES :
			break;
		case HTTP_TWITTERRES :
			break;
		case HTTP_RANKTOTALRES :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			break;
		case HTTP_RANKINSTANCERES :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			break;
		case HTTP_RANKGOLDRES :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			break;
		// With m_SendNetData1 = 5 and m_SendNetData2 = 2, this posts HTTP_DATA1=5 and
		// HTTP_DATA2=2.
		case HTTP_AUTOMATCHREQUEST :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			m_HttpData.add(new HttpQue("HTTP_DATA2", Integer.toString(m_ics.m_SendNetData2)));
			break;
		case HTTP_AUTOMATCHRES :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			m_HttpData.add(new HttpQue("HTTP_DATA2", Integer.toString(m_ics.m_SendNetData2)));
			m_HttpData.add(new HttpQue("HTTP_DATA3", Integer.toString(m_ics.m_SendNetData3)));
			break;
		case HTTP_GOLDPAYSTORE :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			break;
		case HTTP_GOLDSTORELISTREQUEST :
			break;
		case HTTP_GOLDSTORELISTRES :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			break;
		case HTTP_GOLDSTORELISTLOG :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			m_HttpData.add(new HttpQue("HTTP_DATA2", Integer.toString(m_ics.m_SendNetData2)));
			m_HttpData.add(new HttpQue("HTTP_DATA3", Integer.toString(m_ics.m_SendNetData3)));
			break;
		case HTTP_COINRES :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			break;
		// HTTP_DATA3 here is the string m_SendNetDataMin, not a number.
		case HTTP_GOLDPRESENTSEND :
			m_HttpData.add(new HttpQue("HTTP_DATA1", Integer.toString(m_ics.m_SendNetData1)));
			m_HttpData.add(new HttpQue("HTTP_DATA2", Integer.toString(m_ics.m_SendNetData2)));
			m_HttpData.add(new HttpQue("HTTP_DATA3", m_ics.m_SendNetDataMin));
			break;
		}

		
		HttpPost mHttp = new HttpPost(m_HttpData);
		// Clearing first keeps lines from a previous reply from being read as part of this one.
		if(m_DataBuffer.size() > 0) m_DataBuffer.clear();
		// A result of zero or less skips parsing entirely, so the receive fields keep whatever
		// values they had before.
		if(mHttp.HttpPostData(m_DataBuffer) > 0)
		{
			return Network_ParseData(mNetState, m_DataBuffer);
		}
		else
			return -1;
	}

	/**
	 * Returns 1 on success, -1 on an empty reply or a rejected value, and -2, -3 or -4 only for
	 * certain codes. A first line that is not an integer makes parseInt throw
	 * NumberFormatException, which leaves this method.
	 */
	public int Network_ParseData(int mNetState, ArrayList<String> mDataBuffer)
	{
		// The default of -1 means an empty buffer fails without touching any receive field.
		int reVal = -1;
		if(mDataBuffer.size() > 0)
		{
			reVal = 1;
			
			// A negative first line is an error code from the server
			int check = Integer.parseInt(mDataBuffer.get(0).trim());
			// On any error code the receive fields are left as they were, and the switch below is
			// skipped.
			if(check <= -1)
			{
				reVal = -1;
				// Specific codes pass through only for listed protocols. For example, -2 with
				// HTTP_DAILYRES returns -2, but -3 with HTTP_DAILYRES falls back to -1.
				if(check == -2 && (mNetState == Network.HTTP_GOLDPRESENTSEND || mNetState == Network.HTTP_DAILYRES || mNetState == Network.HTTP_GOLDPRESENTRECEIVE || mNetState == Network.HTTP_KAKAORES)) reVal = -2;
				else if(check == -3 && (mNetState == Network.HTTP_KAKAORES || mNetState == Network.HTTP_GOLDPRESENTSEND)) reVal = -3;
				else if(check == -4 && mNetState == Network.HTTP_KAKAORES) reVal = -4;
			} else {
				// Each case fills the fields it uses and sets the rest to -1, so values from an
				// earlier reply are not mistaken for new ones. A code with no case here leaves all
				// fields alone and returns 1.
				switch(mNetState)
				{
				case HTTP_GOLDREQUEST :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					// Fields 2 to 9 are reset to -1 because this reply carries only one value.
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					if(m_ics.m_ReceiveNetData1 < 0) reVal = -1;
					break;
				case HTTP_GOLDRES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				case HTTP_KAKAORES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				case HTTP_DAILYRES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				case HTTP_FACEBOOKRES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				case HTTP_TWITTERRES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				case HTTP_RANKTOTALRES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				case HTTP_RANKINSTANCERES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				case HTTP_RANKGOLDRES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				// Expects at least ten lines. Fewer make get throw IndexOutOfBoundsException after
				// some fields have already been written.
				case HTTP_AUTOMATCHREQUEST :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetDataMin = mDataBuffer.get(1).trim();
					// The second line is stored and then replaced by DecodePhonMin's result.
					m_ics.m_ReceiveNetDataMin = m_ics.DecodePhonMin(m_ics.m_ReceiveNetDataMin);
					m_ics.m_ReceiveNetData2 = Integer.parseInt(mDataBuffer.get(2).trim());
					m_ics.m_ReceiveNetData3 = Integer.parseInt(mDataBuffer.get(3).trim());
					m_ics.m_ReceiveNetData4 = Integer.parseInt(mDataBuffer.get(4).trim());
					m_ics.m_ReceiveNetData5 = Integer.parseInt(mDataBuffer.get(5).trim());
					m_ics.m_ReceiveNetData6 = Integer.parseInt(mDataBuffer.get(6).trim());
					m_ics.m_ReceiveNetData7 = Integer.parseInt(mDataBuffer.get(7).trim());
					m_ics.m_ReceiveNetData8 = Integer.parseInt(mDataBuffer.get(8).trim());
					m_ics.m_ReceiveNetData9 = Integer.parseInt(mDataBuffer.get(9).trim());
					if(m_ics.m_ReceiveNetData1 <= 0) reVal = -1;
					if(m_ics.m_ReceiveNetData2 < 0) reVal = -1;
					if(m_ics.m_ReceiveNetData3 < 0) reVal = -1;
					if(m_ics.m_ReceiveNetData4 < 0) reVal = -1;
					if(m_ics.m_ReceiveNetData5 < 0) reVal = -1;
					if(m_ics.m_ReceiveNetData6 < 0) reVal = -1;
					if(m_ics.m_ReceiveNetData7 < 0) reVal = -1;
					if(m_ics.m_ReceiveNetData8 < 0) reVal = -1;
					if(m_ics.m_ReceiveNetData9 <= 0) reVal = -1;
					break;
				case HTTP_AUTOMATCHRES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				case HTTP_GOLDPAYSTORE :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					if(m_ics.m_ReceiveNetData1 < 0) reVal = -1;
					break;
				case HTTP_GOLDSTORELISTREQUEST :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = Integer.parseInt(mDataBuffer.get(1).trim());
					m_ics.m_ReceiveNetData3 = Integer.parseInt(mDataBuffer.get(2).trim());
					m_ics.m_ReceiveNetData4 = Integer.parseInt(mDataBuffer.get(3).trim());
					m_ics.m_ReceiveNetData5 = Integer.parseInt(mDataBuffer.get(4).trim());
					m_ics.m_ReceiveNetData6 = Integer.parseInt(mDataBuffer.get(5).trim());
					m_ics.m_ReceiveNetData7 = Integer.parseInt(mDataBuffer.get(6).trim());
					m_ics.m_ReceiveNetData8 = Integer.parseInt(mDataBuffer.get(7).trim());
					// Only eight values arrive, so field 9 is reset to -1.
					m_ics.m_ReceiveNetData9 = -1;
					if(m_ics.m_ReceiveNetData1 < 0) reVal = -1;
					if(m_ics.m_ReceiveNetData2 <= 0) reVal = -1;
					if(m_ics.m_ReceiveNetData3 <= 0) reVal = -1;
					if(m_ics.m_ReceiveNetData4 <= 0) reVal = -1;
					if(m_ics.m_ReceiveNetData5 <= 0) reVal = -1;
					if(m_ics.m_ReceiveNetData6 <= 0) reVal = -1;
					if(m_ics.m_ReceiveNetData7 <= 0) reVal = -1;
					if(m_ics.m_ReceiveNetData8 < 0) reVal = -1;
					break;
				case HTTP_GOLDSTORELISTRES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = Integer.parseInt(mDataBuffer.get(1).trim());
					m_ics.m_ReceiveNetDataMin = mDataBuffer.get(2).trim();
					m_ics.m_ReceiveNetData3 = Integer.parseInt(mDataBuffer.get(3).trim());
					m_ics.m_ReceiveNetData4 = Integer.parseInt(mDataBuffer.get(4).trim());
					m_ics.m_ReceiveNetDataMinSub = mDataBuffer.get(5).trim();
					// Fields 5 to 9 are reset because this reply fills only four numeric fields.
					m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					if(m_ics.m_ReceiveNetData1 < 0) reVal = -1;
					if(m_ics.m_ReceiveNetData2 <= 0) reVal = -1;
					if(m_ics.m_ReceiveNetData3 <= 0) reVal = -1;
					// Field 4 may be zero, while fields 2 and 3 must be positive.
					if(m_ics.m_ReceiveNetData4 < 0) reVal = -1;
					break;
				case HTTP_GOLDSTORELISTLOG : 
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					if(m_ics.m_ReceiveNetData1 < 0) reVal = -1;
					break;
				case HTTP_COINRES :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				case HTTP_GOLDPRESENTSEND :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = m_ics.m_ReceiveNetData3 = m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					break;
				// Needs four lines. The third line is text, and the fourth becomes field 3.
				case HTTP_GOLDPRESENTRECEIVE :
					m_ics.m_ReceiveNetData1 = Integer.parseInt(mDataBuffer.get(0).trim());
					m_ics.m_ReceiveNetData2 = Integer.parseInt(mDataBuffer.get(1).trim());
					m_ics.m_ReceiveNetDataMin = mDataBuffer.get(2).trim();
					// Decoding happens only when the text starts with the given four characters;
					// otherwise it is kept as received. The text must have at least four
					// characters, or substring throws StringIndexOutOfBoundsException.
					if(m_ics.m_ReceiveNetDataMin.substring(0, 4).equals("4951")) m_ics.m_ReceiveNetDataMin = m_ics.DecodePhonMin(m_ics.m_ReceiveNetDataMin);
					m_ics.m_ReceiveNetData3 = Integer.parseInt(mDataBuffer.get(3).trim());
					// Fields 4 to 9 are reset, and field 2 must be positive for success.
					m_ics.m_ReceiveNetData4 = m_ics.m_ReceiveNetData5 = m_ics.m_ReceiveNetData6 = m_ics.m_ReceiveNetData7 = m_ics.m_ReceiveNetData8 = m_ics.m_ReceiveNetData9 = -1;
					if(m_ics.m_ReceiveNetData1 < 0) reVal = -1;
					if(m_ics.m_ReceiveNetData2 <= 0) reVal = -1;
					if(m_ics.m_ReceiveNetData3 < 0) reVal = -1;
					break;
				}
				
		}}
		// A value of 1 here means the reply parsed and passed every check for its protocol code.
		return reVal;
	}

}
