/*
 * String keys for message fields; MSG_NOTI, MSG_SUB and MSG_POPUP map to shorter values.
 */
package atdata.gcm;

public interface K_GCM
{
	String COMMAND = "COMMAND";
	String MSG_NOTI = "NOTI";
	String MSG_SUB = "SUB";
	String MSG_POPUP = "POPUP";
	String VIEW_TYPE = "VIEW_TYPE";
	String BTN_TITLE = "BTN_TITLE";
	String URL = "URL";
}
