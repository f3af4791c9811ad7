/*
 * Mutable holder for one message's command, texts, view type, button title and URL.
 */
package atdata.gcm;

public class GCM_DATA
{
	public String COMMAND;
	public String MSG_NOTI;
	public String MSG_SUB;
	public String MSG_POPUP;
	public String VIEW_TYPE;
	public String BTN_TITLE;
	public String URL;
}
