/*
 * Runs an ad library's start-up exchange with its server: an optional consent overlay, then
 * connectivity checks that may ask the user about Wi-Fi, mobile data or airplane mode, then a JSON
 * request and the parsing of its reply. Control is chained through callbacks: Check_AdNetwork
 * leads to Call_Agree_Popup or straight to Check_Network_Process, which calls Net_Send_Protocol,
 * which checks the network again, sends through Net_Send_JSon and hands the reply to Recv_Protocol
 * before the caller's callback runs. Protocol 2 registers the device and refreshes the banner
 * list, and protocol 3 fetches the free-charge app list and any awarded points. Results go into
 * static fields of AtdataAd, into saved object files and into several small SharedPreferences
 * files.
 */
package atdata.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import atdata.ad.ADVIEW_DATA;
import atdata.ad.AtdataAdView;
import atdata.c2dm.C2DMCommonManager;
import atdata.callback.Callback;
import atdata.data.AtdataAd;
import atdata.data.FREE_CHARGE_APP;
import atdata.file.ObjectRepository;
import atdata.free.AtdataFreeChargeActivity;
import atdata.kill_app.Kill_App;
import atdata.lib.R;

import biz.source_code.base64Coder.Base64Coder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectAdNetwork
{

    /**
     * Turns on Log.e output of request bodies, URLs, raw replies and caught errors; it starts as
     * true.
     */
    public boolean DEBUG = true;

    /**
     * One HTTP helper per instance, used for the phone number, the JSON send, the airplane-mode
     * test and opening network settings.
     */
    public Network_Http2 net = new Network_Http2();

    protected static final String AGREE_POPUP = "AGREE_POPUP";
    /**
     * Consent flag under key "data1"; it reads false until the check image in the consent overlay
     * has been tapped once.
     */
    protected static boolean FileRead_Shared_AgreePopup(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences(AGREE_POPUP, Context.MODE_PRIVATE);
        boolean data1 = pref.getBoolean("data1", false);
        return data1;
    }
    protected static void FileSave_Shared_AgreePopup(Context ctx, boolean flag) {
        SharedPreferences pref = ctx.getSharedPreferences(AGREE_POPUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("data1", flag);
        editor.commit();
    }



    protected static final String CONNECT_FILENAME = "CONNECT_FILENAME";
    /**
     * Holds the last protocol 2 request day in Get_CurDate's eight-digit form; the default
     * "000000" can never equal such a value, so the first run always connects.
     */
    protected static String FileRead_Shared_ConnectDate(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences(CONNECT_FILENAME, Context.MODE_PRIVATE);
        String data = pref.getString("data1", "000000");
        return data;
    }
    /**
     * Written while the protocol 2 request is being built, before any reply, so a send that later
     * fails still counts as today's connection.
     */
    protected static void FileSave_Shared_ConnectDate(Context ctx, String strData) {
        SharedPreferences pref = ctx.getSharedPreferences(CONNECT_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("data1", strData);
        editor.commit();
    }





    protected static String NET_3G_SHARED_FILENAME = "NET_3G_SHARED_FILENAME";
    /**
     * "Always allow 3G" flag; once true, Check_Network_Process skips the data-charge warning for
     * every later call.
     */
    protected static boolean FileRead_Shared_3G(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences(NET_3G_SHARED_FILENAME, Context.MODE_PRIVATE);
        boolean data1 = pref.getBoolean("data1", false);
        return data1;
    }
    protected static void FileSave_Shared_3G(Context ctx, boolean flag) {
        SharedPreferences pref = ctx.getSharedPreferences(NET_3G_SHARED_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("data1", flag);
        editor.commit();
    }



    protected static final String AD_TYPE_FILE = "AD_TYPE_FILE";
    /**
     * Returns the ad type saved from a protocol 2 reply, or "D" if none has been saved yet.
     */
    public static String FileRead_Shared_Ad_Type(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences(AD_TYPE_FILE, Context.MODE_PRIVATE);
        String data = pref.getString("data1", "D");
        return data;
    }
    protected static void FileSave_Shared_Ad_Type(Context ctx, String strData) {
        // A null or empty type is ignored, so the value saved earlier stays in place.
        if(strData == null || strData.length() == 0)
            return;

        SharedPreferences pref = ctx.getSharedPreferences(AD_TYPE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("data1", strData);
        editor.commit();
    }






    /**
     * Builds a year followed by a two-digit month and day, for example month index 2 with day 7
     * gives the suffix "0307"; Calendar.MONTH counts from zero, hence the +1.
     */
    public String Get_CurDate() {
        GregorianCalendar today = new GregorianCalendar();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int date = today.get(Calendar.DATE);

        String strCurDate = year + "" + (month < 10 ? "0" : "") + month + (date < 10 ? "0" : "") + date;
        return strCurDate;
    }


    /**
     * Entry point: shows the consent overlay if needed, then decides whether today's protocol 2
     * exchange is still due; move_callback is the caller's continuation and runs once that
     * decision is done.
     */
    public void Check_AdNetwork(final Context ctx, final Handler mHandler, final Activity activity, final Callback.Callback_1 move_callback, final String url, boolean isAgreePopup, final boolean isKillApp)
    {
        Callback.Callback_1 agree_ok = new Callback.Callback_1() {
            @Override
            public void callback() {
                // Test mode skips the date check and the popups of this path, but
                // Net_Send_Protocol still runs its own quiet network check.
                if(AtdataAd.IS_TEST) {
                    Toast.makeText(ctx, "테스트모드입니다.\n", Toast.LENGTH_SHORT).show();
                    Net_Send_Protocol(ctx, mHandler, activity, 2, move_callback);
                }else{
                    // Connects when the saved day differs from today or when push info is not
                    // marked as sent. Otherwise the caller continues at once, so in practice the
                    // exchange runs once a day after a successful registration.
                    if(!FileRead_Shared_ConnectDate(ctx).equals(Get_CurDate()) || !C2DMCommonManager.Read_Preference_SendServer_C2dmInfo(ctx)) {
                        Callback.Callback_1 success_callback = new Callback.Callback_1() {
                            @Override
                            public void callback() {
                                // move_callback is handed on here so it runs only after the server
                                // reply has been parsed.
                                Net_Send_Protocol(ctx, mHandler, activity, 2, move_callback);
                            }
                        };
                        // The 3G warning and toasts are turned on here. move_callback also serves
                        // as the skip action, so cancelling a popup still lets the caller go on,
                        // and isKillApp decides whether cancelling the 3G warning exits instead.
                        Check_Network_Process(ctx, mHandler, activity, success_callback, move_callback, isKillApp, true, true);
                    }else{
                        move_callback.callback();
                    }
                }
            }
        };

        // Consent is asked only when the caller wants it and it has not been stored before;
        // otherwise work goes on at once.
        if(!isAgreePopup || FileRead_Shared_AgreePopup(ctx)) {
            agree_ok.callback();
        }else{
            Call_Agree_Popup(ctx, activity, agree_ok, url);
        }
    }


    /**
     * Lays a full-screen consent view over the activity with three image buttons: open the terms,
     * exit the app, or agree and continue with action_callback.
     */
    public void Call_Agree_Popup(final Context ctx, final Activity activity, final Callback.Callback_1 action_callback, final String url) {
        final View agree_view = activity.getLayoutInflater().inflate(R.layout.lib_agree_popup, null);

        // Returning true consumes every touch, so the views under the overlay cannot be used while
        // it is visible.
        agree_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        activity.addContentView(agree_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        ImageView agree_call_move_img = (ImageView)agree_view.findViewById(R.id.agree_move_imgView);
        agree_call_move_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms page at url without closing the overlay.
                AtdataAd.Call_ClauseView(ctx, activity, url);
            }
        });

        ImageView agree_exit_img = (ImageView)agree_view.findViewById(R.id.agree_img_1);
        agree_exit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusal finishes the activity and then builds Kill_App.
                activity.finish();
                new Kill_App(ctx);
            }
        });

        ImageView agree_check_img = (ImageView)agree_view.findViewById(R.id.agree_img_check);
        agree_check_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the checked image, saves consent before hiding the overlay, and runs the
                // action last. The view is only set GONE, not removed, so it stays in the layout.
                ImageView temp_img = (ImageView) view;
                temp_img.setImageResource(R.drawable.check_on);
                FileSave_Shared_AgreePopup(ctx, true);
                agree_view.setVisibility(View.GONE);
                action_callback.callback();
            }
        });
    }


    /**
     * Loads the cached banner list and view log from files. If the banner read fails, adview_data
     * keeps its current value, while a failed log read replaces adview_log_data with a new empty
     * list.
     */
    public void Get_AdNetData(Context ctx)
    {
        try {
            AtdataAd.adview_data = (ArrayList<ADVIEW_DATA>) ObjectRepository.readObject(ctx, "adview.dat");
        }catch(Exception ignored){
        }

        try {
            AtdataAd.adview_log_data = (ArrayList) ObjectRepository.readObject(ctx, "adview_log.dat");
        }catch(Exception ignored){
            AtdataAd.adview_log_data = new ArrayList<>();
        }
    }





    /**
     * Parses a server reply and returns its RESULT for protocol 2 or 3. It returns 0 for an
     * unknown protocol or a parse error. If an exception happens after RESULT was read, that
     * RESULT is still returned, for example 1 when S_LIST is missing.
     */
    protected int Recv_Protocol(final Context ctx, final Handler mHandler, final Activity activity, String data) {

        /**
         0 : 오류
         1 : 성공
         */

        int result = 0;

        try {
            if(DEBUG) {
                Log.e("", "lib_Recv_Protocol data : " + data);
            }
            JSONObject json = new JSONObject(data);
            switch (json.getInt("PROTOCOL")) {
                // Protocol 2: result 1 replaces the banner data and settings, and result 2 only
                // shows the server's message.
                case 2:
                    result = json.getInt("RESULT");
                    switch (result) {
                        case 1:
                            // The log entries were sent as C_LIST in the request, so a successful
                            // reply clears them on disk and in memory, and they are not sent
                            // again.
                            AtdataAd.adview_log_data.clear();
                            try {
                                ObjectRepository.saveObject(ctx, AtdataAd.adview_log_data, "adview_log.dat");
                            } catch (Exception e) {
                                if (DEBUG) {
                                    Log.e("K_AD", "K_AD 111 에러 : " + e.getMessage());
                                }
                            }

                            // The loop below runs S_COUNT times, not over the array length. If
                            // S_COUNT is larger than the array, getJSONObject throws, the list is
                            // left half filled, and it is not saved.
                            int ad_cnt = json.getInt("S_COUNT");
                            String strADDelete = json.getString("AD_DELETE");
                            // With AD_DELETE set to "Y", the current banner is removed through
                            // AtdataAdView before the list is rebuilt.
                            if (strADDelete.equals("Y")) {
                                new AtdataAdView().Set_DeleteAtdataBanner(ctx);
                            }
                            // The list is cleared even when the count is zero, so the server can
                            // empty the cached banners.
                            AtdataAd.adview_data.clear();
                            if (ad_cnt > 0) {
                                JSONArray array = json.getJSONArray("S_LIST");

                                for (int i = 0; i < ad_cnt; i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    ADVIEW_DATA adview_data_temp = new ADVIEW_DATA();
                                    adview_data_temp.id = obj.getString("S_IDX");
                                    adview_data_temp.url = obj.getString("S_IMG_URL");
                                    adview_data_temp.move_url = obj.getString("S_URL");
                                    adview_data_temp.move_type = obj.getString("S_TYPE");
                                    adview_data_temp.noti_type = obj.getString("S_NOTI_TYPE");
                                    AtdataAd.adview_data.add(adview_data_temp);
                                }
                            }


                            try {
                                // Saved so Get_AdNetData can restore the list on a later start
                                // without a connection.
                                ObjectRepository.saveObject(ctx, AtdataAd.adview_data, "adview.dat");
                            } catch (Exception e) {
                                if (DEBUG) {
                                    Log.e("K_AD", "K_AD 222  에러 : " + e.getMessage());
                                }
                            }

                            // Saved after both files are written. If ADCUBE_ID or AD_TYPE is
                            // missing, the lists are already saved but these values stay
                            // unchanged.
                            AtdataAd.FileSave_Shared_AdcubeID(ctx, json.getString("ADCUBE_ID"));

                            String strAdType = json.getString("AD_TYPE");
                            ConnectAdNetwork.FileSave_Shared_Ad_Type(ctx, strAdType);

                            break;
                        case 2:
                            // Result 2 shows the server's MESSAGE in a popup with a single close
                            // button and no callbacks.
                            String message = json.getString("MESSAGE");
                            AtdataAd.popup.Set_Popup(ctx, mHandler, activity, message, "창닫기",  null, null, null, false, null);
                            break;
                    }
                    break;
                // Protocol 3: results 1 and 2 both refresh the free-charge data, and result 2 also
                // handles awarded points; any other result changes nothing.
                case 3:
                    result = json.getInt("RESULT");
                    switch (result) {
                        case 1:
                        case 2:
                            AtdataAd.atdata_flag = json.getString("ATDATA_FLAG");
                            AtdataAd.tnk_flag = json.getString("TNK_FLAG");
                            AtdataAd.msg_help = json.getString("MSG_HELP");
                            AtdataAd.contact = json.getString("MSG_CONTACT");
                            AtdataAd.msg_download = json.getString("MSG_DOWNLOAD");
                            AtdataAd.msg_reinstall = json.getString("MSG_REINSTALL");
                            AtdataAd.free_charge_intro_popup = json.getString("MSG_INTRO");

                            int cnt = json.getInt("S_COUNT");
                            AtdataAd.server_list.clear();
                            if(cnt > 0) {
                                JSONArray array = json.getJSONArray("S_LIST");
                                // Unlike protocol 2, this loop follows the real array length;
                                // S_COUNT only decides whether the array is read at all.
                                for(int i=0; i < array.length(); i++) {
                                    JSONObject obj = (JSONObject)array.get(i);
                                    FREE_CHARGE_APP app = new FREE_CHARGE_APP();

                                    app.appID = obj.getString("S_APPID");
                                    app.title = obj.getString("S_TITLE");
                                    app.point_str = obj.getString("S_POINT");
                                    app.img_url = obj.getString("S_THUMB");
                                    app.desc = obj.getString("S_CONTENT");
                                    app.move_url = obj.getString("S_URL");
                                    app.package_name = obj.getString("S_PACK_NAME");
                                    app.state = obj.getString("S_STATE");

                                    // MSG_PROCESS comes from the top level of the reply, so every
                                    // app gets the same first info text.
                                    app.info_popup_desc_0 = json.getString("MSG_PROCESS");
                                    app.info_popup_desc_1 = obj.getString("S_EXPLAIN");

                                    app.screen_url = obj.getString("S_SCREEN");

                                    AtdataAd.server_list.add(app);
                                }

                                // Runs only when the server sent at least one app.
                                AtdataAd.Check_AppState(ctx);
                            }

                            if(result == 2) {
                                String message_2 = json.getString("MESSAGE");
                                int point = json.getInt("PAY_POINT");

                                if(DEBUG){
                                    Log.e("", "point : " + point);
                                }

                                // A zero PAY_POINT only shows the message. Otherwise the stored
                                // total is raised first, for example 100 stored plus 50 awarded
                                // saves 150, and then the message is shown.
                                if(point == 0) {
                                    AtdataAd.popup.Set_Popup(ctx, mHandler, activity, message_2, "창닫기", null, null, null, false, null);
                                }else{
                                    int val = AtdataAd.FileRead_Shared_Point(ctx);
                                    AtdataAd.FileSave_Shared_Point(ctx, val+point);
                                    AtdataAd.popup.Set_Popup(ctx, mHandler, activity, message_2, "창닫기", null, null, null, false, null);
                                }
                            }

                            // Opens the free-charge screen unless the calling activity already is
                            // that screen.
                            if(!activity.getClass().equals(AtdataFreeChargeActivity.class)) {
                                AtdataAd.MoveActivity(ctx, activity, AtdataFreeChargeActivity.class, false);
                            }
                            break;
                    }
                    break;
            }
        }catch(Exception e){
            if(DEBUG) {
                Log.e("", "lib_ Recv_Protocol  에러 : " + e.getMessage());
            }
        }

        return result;
    }



    /**
     * Sends one protocol request after a quiet network check: no 3G warning, no toasts and no skip
     * action. callback runs after the reply is parsed, whatever the outcome.
     */
    public void Net_Send_Protocol(final Context ctx, final Handler mHandler, final Activity activity, final int protocol, final Callback.Callback_1 callback) {
        Callback.Callback_1 success_callback = new Callback.Callback_1() {
            @Override
            public void callback() {
                    // The caller's callback runs after parsing for every result. The retry toast
                    // appears only for protocol 3 with result 0, so protocol 2 failures stay
                    // silent.
                    Callback.Callback_3 result_callback = new Callback.Callback_3() {
                        @Override
                        public void callback(String result_data) {
                            int isResult = Recv_Protocol(ctx, mHandler, activity, result_data);
                            if (callback != null) {
                                callback.callback();
                            }

                            if (isResult == 0 && (protocol != 2)) {
                                Toast.makeText(ctx, "다음에 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                try {

                    String url = "";

                    JSONObject jObject = new JSONObject();

                    // Any other protocol leaves both the body and the URL empty, and the send
                    // below still runs with them.
                    switch (protocol) {
                        case 2:
                            String tempRegiID = C2DMCommonManager.getPrefsRegistrationID(ctx);
                            // With no push id yet, a registration is started, but this request
                            // still carries "NO_REGI" as GCM_ID.
                            if (tempRegiID.equals("NO_REGI")) {
                                C2DMCommonManager.requestRegisterationIDToGCMServer(ctx);
                            }

                            jObject.put("PROTOCOL", protocol);
                            jObject.put("MOBILE", C2DMCommonManager.Read_Preference_C2dmInfo_Company(ctx));
                            jObject.put("APK_TYPE", C2DMCommonManager.Read_Preference_C2dmInfo_ApkType(ctx));
                            jObject.put("APP_TYPE", C2DMCommonManager.Read_Preference_C2dmInfo_AppType(ctx));
                            jObject.put("VERSION", C2DMCommonManager.Read_Preference_C2dmInfo_Version(ctx));
                            // The phone number is sent Base64-encoded; as with MODEL and DEVICEID,
                            // this is an encoding, not encryption.
                            jObject.put("MINNUM", Base64Coder.encodeString(net.Net_GetPhoneNum(ctx)));

                            // The sent flag is set true only for a real id. Check_AdNetwork reads
                            // this flag, so without an id the exchange runs again on the next
                            // start, even on the same day.
                            if (tempRegiID.length() == 0 || tempRegiID.equals("NO_REGI")) {
                                C2DMCommonManager.Save_Preference_SendServer_C2dmInfo(ctx, false);
                            }else{
                                C2DMCommonManager.Save_Preference_SendServer_C2dmInfo(ctx, true);
                            }

                            jObject.put("GCM_ID", tempRegiID);

                            int productNum = C2DMCommonManager.Read_Preference_C2dmInfo_productNum(ctx);

                            jObject.put("C_MY_ID", productNum);
                            jObject.put("MODEL", Base64Coder.encodeString(Build.MODEL));
                            jObject.put("AND_VERSION", Build.VERSION.RELEASE);
                            jObject.put("DEVICEID", Base64Coder.encodeString(((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()));

                            // The log is read again from disk instead of taken from memory, and an
                            // unreadable file is sent as an empty list.
                            try {
                                AtdataAd.adview_log_data = (ArrayList) ObjectRepository.readObject(ctx, "adview_log.dat");
                            } catch (Exception ignored) {
                                AtdataAd.adview_log_data = new ArrayList<>();
                            }

                            // C_COUNT always equals the number of entries placed in C_LIST below.
                            jObject.put("C_COUNT", AtdataAd.adview_log_data.size());


                            JSONArray ad_array = new JSONArray();

                            for (int i = 0; i < AtdataAd.adview_log_data.size(); i++) {
                                JSONObject obj2 = new JSONObject();
                                // Each log entry is tagged with the same product number that is
                                // sent as C_MY_ID.
                                obj2.put("C_AD_ID", productNum);
                                obj2.put("C_ADIDX", AtdataAd.adview_log_data.get(i).idx);
                                obj2.put("C_INFO", AtdataAd.adview_log_data.get(i).info);
                                obj2.put("C_TIME", AtdataAd.adview_log_data.get(i).time_str);
                                ad_array.put(i, obj2);
                            }

                            jObject.put("C_LIST", ad_array);

                            // The base address comes from the system property atdata.server, or
                            // the default given here. The page name is appended directly, so the
                            // base must end with a slash.
                            url = System.getProperty("atdata.server", "https://ad-server.example:8088/") + "gcmad.jsp";


                            // The day is saved while the request is built, so the date check in
                            // Check_AdNetwork treats today as done even if the send then fails.
                            FileSave_Shared_ConnectDate(ctx, Get_CurDate());
                            break;
                        case 3:
                            jObject.put("PROTOCOL", protocol);
                            jObject.put("MINNUM", Base64Coder.encodeString(net.Net_GetPhoneNum(ctx)));
                            jObject.put("MOBILE", C2DMCommonManager.Read_Preference_C2dmInfo_Company(ctx));
                            // Protocol 3 sends a fixed VERSION of "1000", plus the type and app id
                            // read from AtdataAd.requestType and AtdataAd.requestID.
                            jObject.put("VERSION", "1000");
                            jObject.put("C_MY_ID", C2DMCommonManager.Read_Preference_C2dmInfo_productNum(ctx));
                            jObject.put("APK_TYPE", C2DMCommonManager.Read_Preference_C2dmInfo_ApkType(ctx));
                            jObject.put("C_TYPE", AtdataAd.requestType);
                            jObject.put("C_APP_ID", AtdataAd.requestID);

                            url = System.getProperty("atdata.server", "https://ad-server.example:8088/") + "free.jsp";
                            break;
                        default:
                            break;
                    }

                    if (DEBUG) {
                        Log.e("Send Protocol", "Send Protocol jObject : " + jObject.toString());
                    }
                    if (DEBUG) {
                        Log.e("Send Protocol", "Send Protocol url : " + url);
                    }

                    // The helper gets both the parsing callback and the caller's callback, plus
                    // the three progress-animation callbacks from AtdataAd.
                    net.Net_Send_JSon(activity, ctx, url, jObject, result_callback, callback, AtdataAd.net_ani_start_callback, AtdataAd.net_ani_end_callback, AtdataAd.net_ani_ing_callback);
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e("Net_Send_Data", "Net_Send_Data 에러  : " + e.getMessage());
                    }
                    // 요청을 만들지 못해도 실패한 응답처럼 이어간다
                    result_callback.callback(null);
                }
            }
        };

        // Neither the 3G warning nor toasts are shown on this path, and no skip action is given to
        // the airplane-mode or 3G popups.
        Check_Network_Process(ctx, mHandler, activity, success_callback, null, false, false, false);
    }




    /**
     * Checks airplane mode, the Wi-Fi radio and the live Wi-Fi and mobile links, then either calls
     * net_connect_callback or shows a popup. Each popup button leads to settings, to a continue on
     * mobile data, to skip_callback, or to app exit.
     */
    public void Check_Network_Process(final Context ctx, final Handler mHandler, final Activity activity, final Callback.Callback_1 net_connect_callback, final Callback.Callback_1 skip_callback, boolean isMoveKillApp, final boolean is3GPopup, final boolean isToastView)
    {
        // The flag is set at the start of every call, before any popup decision.
        AtdataAd.isNetworkGuidePopup = true;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile entry is checked for null first, so a device with no mobile network counts as
        // not connected on mobile.
        final boolean is_Mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
        final boolean is_Wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();

        // Used only as the cancel action of the 3G warning when isMoveKillApp is true: it finishes
        // the activity and builds Kill_App.
        final Callback.Callback_1 exit_callback = new Callback.Callback_1() {
            @Override
            public void callback() {
                activity.finish();
                new Kill_App(ctx);
            }
        };

        final Callback.Callback_1 setting_callback = new Callback.Callback_1() {
            @Override
            public void callback() {
                net.Set_Move_Network_Setting(activity);
            }
        };

        // Same as setting_callback, plus a toast asking the user to allow mobile data.
        final Callback.Callback_1 data_setting_callback = new Callback.Callback_1() {
            @Override
            public void callback() {
                net.Set_Move_Network_Setting(activity);
                Toast.makeText(ctx, "데이터 차단을 해제하세요.", Toast.LENGTH_SHORT).show();
            }
        };



        // Continues the connection, with a toast only when the link is mobile and not Wi-Fi and
        // toasts were asked for.
        final Callback.Callback_1 success_callback = new Callback.Callback_1() {
            @Override
            public void callback() {
                if(!is_Wifi && is_Mobile) {
                    if(isToastView) {
                        Toast.makeText(ctx, "3G/LTE로 접속합니다.", Toast.LENGTH_SHORT).show();
                    }
                }
                net_connect_callback.callback();
            }
        };


        // Airplane mode is handled first: "settings" opens network settings, and "cancel" runs
        // skip_callback without any further checks.
        if(net.isAirplaneModeOn(ctx)){
            AtdataAd.popup.Set_Popup(ctx, mHandler, activity, "비행기 탑승모드 해제후 사용해주세요.", "설정",  "취소", setting_callback, skip_callback, false, null);
        }else{
            final WifiManager wifiMgr = (WifiManager)ctx.getSystemService(Context.WIFI_SERVICE);
            wifiMgr.getWifiState();

            // Decides what to do when Wi-Fi is not both on and connected: use mobile data, or show
            // a popup that leads to data or Wi-Fi settings.
            final Callback.Callback_1 ok_callback = new Callback.Callback_1() {
                @Override
                public void callback() {
                    // Wi-Fi radio off: a mobile link goes on through success_callback; with no
                    // mobile link the popup only offers the two settings actions.
                    if(!wifiMgr.isWifiEnabled()) {
                        if(is_Mobile) {
                            success_callback.callback();
                        }else{
                            AtdataAd.popup.Set_Popup_3(ctx, mHandler, activity, "3G, LTE 데이터 네트워크 차단 상태입니다. 비행기모드 차단 해제 후 사용 또는 WIFI 설정후 사용해주시기 바랍니다. ", "데이터차단해제", "WIFI설정", null, data_setting_callback, setting_callback, null, false, 3);
                        }
                    }else{
                        // Wi-Fi on and connected goes on with no toast. Wi-Fi on but not connected
                        // offers Wi-Fi settings, plus either 3G use or a data-unblock prompt,
                        // depending on the mobile link.
                        if(is_Wifi) {
                            net_connect_callback.callback();
                        }else{
                            if(is_Mobile) {
                                AtdataAd.popup.Set_Popup_3(ctx, mHandler, activity, "WIFI 접속 상태가 원활하지 않습니다. 3G Data 사용 또는 WIFI 접속 상태를 확인해주십시오.", "WIFI 재설정", "3G 접속", null, setting_callback, success_callback, null, false, 3);
                            }else{
                                AtdataAd.popup.Set_Popup_3(ctx, mHandler, activity, "WIFI 접속 상태가 원활하지 않습니다. 3G Data차단 해제 또는 WIFI 접속 상태 확인후 사용해주십시오.", "WIFI 재설정", "3G 차단해제", null, setting_callback, data_setting_callback, null, false, 3);
                            }
                        }
                    }
                }
            };

            // "Always allow" saves the flag before running the same checks as a one-time allow.
            Callback.Callback_1 always_3g_ok_callback = new Callback.Callback_1() {
                @Override
                public void callback() {
                    FileSave_Shared_3G(ctx, true);
                    ok_callback.callback();
                }
            };


            // Fast path: Wi-Fi on and connected calls the target at once, and then shows the
            // toast.
            if(wifiMgr.isWifiEnabled() && is_Wifi) {
                net_connect_callback.callback();
                if(isToastView) {
                    Toast.makeText(ctx, "WIFI로 접속합니다.", Toast.LENGTH_SHORT).show();
                }
            }else{
                // The data-charge warning appears only when asked for and not already allowed for
                // good; its cancel choice is exit or skip_callback, chosen by isMoveKillApp.
                if(is3GPopup) {
                    if(!FileRead_Shared_3G(ctx)) {
                        AtdataAd.popup.Set_Popup_3(ctx, mHandler, activity, "3G, LTE 연결시 가입하신 요금제에 따라  데이터 통화료가 발생할수 있습니다.\n(*LTE의경우 LTE단말에 한함)", "3G항상허용", "3G허용", null, always_3g_ok_callback, ok_callback, isMoveKillApp ? exit_callback : skip_callback, false, 3);
                    }else{
                        ok_callback.callback();
                    }
                }else{
                    ok_callback.callback();
                }
            }
        }
    }

}
