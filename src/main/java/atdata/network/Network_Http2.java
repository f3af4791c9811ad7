/*
 * Sends an HTTP request on an AsyncTask and reports the response body as a string through a
 * callback. It also offers helpers that read SIM, airplane-mode, connectivity and phone-number
 * state and that open the system network settings. Net_Send_JSon stores the activity, JSON payload
 * and callbacks in instance fields, then starts a DataLoader. The task's background step calls
 * Net_Request, which POSTs the JSON as a form field and returns the response stream. DataLoader's
 * UI-thread methods read the same fields to show or hide a loading indicator, drive an optional
 * frame animation and hand the result to recv_callback; a second Net_Send_JSon on one instance
 * replaces what a running task reads.
 */
package atdata.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import atdata.callback.Callback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Network_Http2 {
	
	//=======네트워크 연결 상태===========
	
	   public static final int NET_STATE_NOT_CON = 0;
	   /**
	    * These are the values returned by Get_NetState, together with NET_STATE_NOT_CON (0) above.
	    */
	   public static final int NET_STATE_3G = 1;
	   public static final int NET_STATE_WIFI = 2;
	 //==========================================  

	//==================================http==============================================
	private HttpPost request_post = null;
	/**
	 * Shared with DataLoader: Net_Request stores the response stream here and onCancelled closes
	 * it. request_post is likewise kept so onCancelled can abort the POST.
	 */
	private InputStream inputStream = null;
	/**
	 * The progress dialogs' cancel listeners call cancel(true) on this task, so Net_Send_JSon must
	 * have set it before such a dialog is cancelled.
	 */
	public DataLoader dataLoader = null;
	private Callback.Callback_1 ani_start_callback, ani_stop_callback;
	Callback.Callback_1 cancel_callback;
	private Callback.Callback_2 ani_ing_callback;
	private Callback.Callback_3 recv_callback;
	private Callback.Callback_1 dobackground_callback;
	 public ProgressDialog mProgressDialog;
	 
	    private Activity activity;
	    private Context ctx;
	    private JSONObject json_data;
	    /**
	     * Net_Send_JSon sets this to null, so DataLoader's POST falls back to sending json_data.
	     */
	    private ArrayList<NameValuePair> clientParams;

	    
	    public static final boolean DEBUG = false;
		 //전화통신 서비스 getSimState 함수 로 서비스 여부 확인
		   
		   
		    public final boolean Net_UsimCheck(Context ctx){
		 		// 통신사 유심 확인
		     	
		 	    TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		
		 		// This is true for every SIM state other than absent, including locked or
		 		// not-ready states.
		 		return tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
		 	}
		    

		    
		   	public void Set_Move_Network_Setting(Activity activity){
		   		
		   		try {
		   			
		   				
		   				 Intent intent = new Intent();
		   			     // Opens the system wireless settings screen; a failure to start it is
		   			     // only logged.
		   			     intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		   			     intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		   			    activity.startActivity(intent);
		   			   
					
	    		} catch(Exception e) {
	    			
	    			Log.e("", "Set_Move_Network_Setting에러 ㅣ " + e.getMessage());
	    			
	    		}
		   		
		   	}
		   	
		   	
			public void Set_Move_WIFI_Setting(Activity activity){
				   
				  	try {
				   	        Intent intent = new Intent();
				  	        intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);  
				  	        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				  		activity.startActivity(intent);
				  		
				  	} catch(Exception e) {
				  		Log.e("", "Set_Move_WIFI_Setting ㅣ " + e.getMessage());
				  		// If the Wi-Fi settings screen cannot be opened, this falls back to the
				  		// general wireless settings screen.
				  		Set_Move_Network_Setting(activity);
				  	}
			  		
			  	
			  	}
			
			// 비행기 모드 판별
			
		    public boolean isAirplaneModeOn(Context ctx) {
		 	   boolean re = false;
		 	   try {
		 	      // Reads the airplane-mode setting, treating a missing value as 0 (off); any
		 	      // exception leaves the result false.
		 	      re = Settings.System.getInt(ctx.getContentResolver(), 
		 	    		 Settings.System.AIRPLANE_MODE_ON, 0) != 0;
		 	   } catch (Exception e) {

		 	   }
		 	   return re;
		    }
		    
		    public int Get_NetState(Context ctx) {
		    	int type = NET_STATE_WIFI;
		    	
				ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(
						Context.CONNECTIVITY_SERVICE);

				// Mobile network info is checked for null before isConnected is called on it.
				boolean is3g = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
				boolean isWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
				

				// Wi-Fi takes priority: with both connected the result is NET_STATE_WIFI (2), and
				// with neither it is 0.
				if(isWifi) type = NET_STATE_WIFI;
				else if(is3g) type = NET_STATE_3G;
				else type = NET_STATE_NOT_CON;
				
				return type;
		    }
		   	
		   //전화번호
		   public final String Net_GetPhoneNum(Context ctx){
		   		String Phone_NO = "";
		   		try {
		   			TelephonyManager mgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		   			// Returns whatever the telephony service reports; the empty string remains
		   			// only if the call throws.
		   			Phone_NO = mgr.getLine1Number();
		   		} catch (Exception e) {
		   		}
		   		return Phone_NO;
		   	}	
		   
		   	 
		   	/**
		   	 * Callbacks may be null. Without ani_start_callback the activity's
		   	 * DIALOG_LOADING_PROGRESS dialog is shown instead, and without ani_stop_callback that
		   	 * dialog is removed when the task ends.
		   	 */
		   	public void Net_Send_JSon(Activity activity, Context ctx, String url, JSONObject json_data, Callback.Callback_3 recv_callback, 
		   			Callback.Callback_1 cancel_callback, Callback.Callback_1 ani_start_callback, Callback.Callback_1 ani_stop_callback, Callback.Callback_2 ani_ing_callback) {
		   		
		   		this.activity = activity;
		   		this.ctx = ctx;
		   		this.json_data = json_data;
		   		this.recv_callback = recv_callback;
		   		
		   		this.clientParams = null;
		   		this.ani_start_callback = ani_start_callback;
		   		this.ani_stop_callback = ani_stop_callback;
		   		this.ani_ing_callback = ani_ing_callback;
		   		this.cancel_callback = cancel_callback;
		   			 
		   		
		   		try {
		   			dataLoader = new DataLoader();
		   			// A malformed url throws here before the task starts, and recv_callback then
		   			// gets null on the calling thread.
		   			dataLoader.execute(new URL(url));
				} catch (Exception e) {
					if(recv_callback != null) recv_callback.callback(null);
			}

	    	}
		   	
		   	/**
		   	 * Returns the response body stream, left open, or null if any step throws, since every
		   	 * exception is swallowed.
		   	 */
		   	public InputStream Net_Request(URI ur, ArrayList<NameValuePair> clientParams, boolean IsGet) {
		   		InputStream in = null;
		   		try {
		   			
		   			 HttpClient client_from_Android = new DefaultHttpClient();
		   			 HttpGet request_get = null;
		   			
		   			if(IsGet == true){
			   			if(clientParams != null){
		   			        // Only values are URL-encoded. For example, params (q, "a b") and (n,
		   			        // "1") give url?q=a+b&n=1, and an empty list leaves the URL unchanged.
		   			        StringBuilder uri = new StringBuilder(ur.toString());

		   			        if(clientParams != null){
		   				        if(clientParams.size()>0) uri.append("?");
		   			        }
		   			        for(int i=0;i<clientParams.size();i++){
		   			          uri.append((i == 0 ? "" : "&") + clientParams.get(i).getName() + "=" + URLEncoder.encode(clientParams.get(i).getValue(), "UTF-8"));
		   				         }
		   			        request_get= new HttpGet(new URI(uri.toString()));
			   			}else{
			   				request_get = new HttpGet(ur);
			   			}
		   			}else{
			   			 // The POST body is the form-encoded clientParams if present, otherwise a
			   			 // single DATA field holding json_data's JSON text, otherwise empty.
			   			 request_post = new HttpPost(ur);
			   			 if(clientParams != null){
				   			  UrlEncodedFormEntity form_entity = new UrlEncodedFormEntity(clientParams, "UTF-8");
				   			  request_post.setEntity(form_entity); 
			   			 }else if(json_data != null){
				   			ArrayList<NameValuePair> sendParams = new ArrayList<NameValuePair>(); 
				   			sendParams.add(new BasicNameValuePair("DATA", json_data.toString()));
				   			UrlEncodedFormEntity form_entity = new UrlEncodedFormEntity(sendParams, "UTF-8");
				   			request_post.setEntity(form_entity); 
			   			}

		   			}
		   			
		   		
		   			HttpResponse reponse = null;
		   			if(IsGet == false){
		   				reponse = client_from_Android.execute(request_post);
		   			}else{
		   				reponse = client_from_Android.execute(request_get);
		   			}
		   			
		   			HttpEntity resEntity = reponse.getEntity();
		   			// The stream is also kept in inputStream so onCancelled can close it.
		   			inputStream = resEntity.getContent();
		   			in = inputStream;
				} catch (Exception e) {
				}
		   		return in;
		   	}

		   
		   @SuppressWarnings("deprecation")
		   public class DataLoader extends AsyncTask<URL, String, String> {
			   
			   /**
			    * isRun keeps the frame thread started by run() looping, and index counts its
			    * frames.
			    */
			   public boolean isRun = false; 
			   public int index = 0;
			   /**
			    * Set by doInBackground and read by onPostExecute. It stays null if the request or
			    * read fails, and recv_callback then receives null.
			    */
			   String result;
		    @Override
		    protected String doInBackground(URL... url) {

		    	if(dobackground_callback != null) dobackground_callback.callback();
		    	try {
		    		// This always POSTs; with clientParams null it sends json_data as the DATA
		    		// field.
		    		inputStream = Net_Request(url[0].toURI(), clientParams, false);
		    		result = convertStreamToString(inputStream);
		    		inputStream.close();
				} catch (Exception e) {
				}

		      // The returned value goes unused, because onPostExecute reads this.result rather
		      // than its parameter.
		      return "";
		    }
		    private String convertStreamToString(InputStream is) {

		        /*
		         * To convert the InputStream to String we use the BufferedReader.readLine()
		         * method. We iterate until the BufferedReader return null which means
		         * there's no more data to read. Each line will appended to a StringBuilder
		         * and returned as String.
		         */
		        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		        StringBuilder sb = new StringBuilder();

		        String line = null;
		        try {
		            // Each line gets a trailing newline, so the output ends with one even if the
		            // body did not; a read error keeps the lines read so far.
		            while ((line = reader.readLine()) != null) {
		                sb.append(line + "\n");
		            }
		        } catch (Exception e) {
		            e.printStackTrace();
		        } finally {
		            try {
		                is.close();
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
		        }

		        return sb.toString();
		    }

		    @Override
		    protected void onCancelled() {
		    	// Cancelling stops the frame loop, hides the indicator as a normal finish does,
		    	// runs cancel_callback, then closes the stream and aborts the POST. Errors from
		    	// those last two steps are ignored.
		    	isRun = false;
		    	
		    	if(ani_stop_callback != null){
		    		ani_stop_callback.callback();
		    	}else{
		    		activity.removeDialog(DIALOG_LOADING_PROGRESS);
		    	}
		    	
		    	if(cancel_callback != null) cancel_callback.callback();
		    	
		        try {
		       	 inputStream.close();
		       } catch (Exception e) {
		       }
		       try {
		       	request_post.abort();
		       } catch (Exception e) {
		       }
		    	
		    }
		    
		    
		    
		    @Override
		    protected void onPostExecute(String result) {
		    	isRun = false;
		    // Hiding the indicator and delivering the result sit in separate try blocks, so a
		    // failure in the first still lets recv_callback run.
		    try{
		        	

		        if(ani_stop_callback != null){
		        	ani_stop_callback.callback();
		        }else{
		        	activity.removeDialog(DIALOG_LOADING_PROGRESS);
		        }
		    }catch(Exception e){
		    	
		    }
		    try{
		        if(recv_callback != null) recv_callback.callback(this.result);
		    }catch(Exception e){
		    	
		    }
		    }
		    @Override
		    protected void onPreExecute() {
		    	try{
			        if(ani_start_callback != null){
			        	ani_start_callback.callback();
			        	// The frame thread starts only when both ani_start_callback and
			        	// ani_ing_callback are given.
			        	if(ani_ing_callback != null) run();
			        }else{
			        	activity.showDialog(DIALOG_LOADING_PROGRESS);
			        }
		    	}catch(Exception e){
		    		
		    	}

		    }

		    /**
		     * This is used to update the progress bar.
		     */
		    @Override
		    protected void onProgressUpdate(String... values) {
		        super.onProgressUpdate(values);
		        
		    	// Frame numbers arrive as strings from publishProgress and are parsed back to int
		    	// for the callback.
		    	if(ani_ing_callback != null) ani_ing_callback.callback(Integer.parseInt(values[0]));
		    }
		    
		    public void run() {
		        
		    	isRun = true;
		    	
		    	index = 0;
		    	
		    	// Publishes a frame every 100 ms until onPostExecute or onCancelled clears isRun,
		    	// or until the activity is finishing.
		    	new Thread() { public void run() { while(isRun) {
		    				
		    		
		    		
			    			if(activity.isFinishing()){
			    				
			    				isRun = false;
			    				break;  
			    			}
			    			
			    			try {
			    				
								// Frames run from 0 to 200. After publishing 200, index is 201, so
								// the next pass resets it to 0 without publishing, giving a 100 ms
								// gap before the cycle repeats.
								if(index > 200){
									index = 0; 
								}else{
									publishProgress(index++ + "");
								}
								
							} catch (Exception e) {
							}
			    			try {
			    				sleep(100);
			    			} catch (Exception e) {
			    			}
		    			} } }.start();
		    	
		    	
		    	
		    	
		    }
		    
		}
	
	
	  // Custom Dialog ID 생성
    static final public int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * DIALOG_LOADING_PROGRESS is also the id DataLoader shows and removes through the activity
     * when no animation callbacks are given.
     */
    static final public int DIALOG_LOADING_PROGRESS = 1;
 
    /**
     * Every call creates and shows a new cancelable dialog and replaces mProgressDialog.
     * Cancelling it calls cancel(true) on dataLoader, which leads to DataLoader.onCancelled. An
     * unknown id returns null after still assigning a fresh, unshown dialog.
     */
    public ProgressDialog onCreateDialog(int id, Context ctx) {
       
    		mProgressDialog = new ProgressDialog(ctx);
       switch(id) {
       case DIALOG_DOWNLOAD_PROGRESS: //파일 다운로드 다이얼로그
            mProgressDialog.setMessage("이미지 다운로드 중..");
            // Horizontal style shows download progress, while the loading case below uses a
            // spinner.
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					Log.e("mProgressDialog", "onCancel");
					dataLoader.cancel(true);
				}
			});
           mProgressDialog.show();
           
           return mProgressDialog;
       case DIALOG_LOADING_PROGRESS: //데이터 로딩 다이얼로그
            mProgressDialog.setMessage("데이터 로딩 중..");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					Log.e("mProgressDialog", "onCancel 22");
					dataLoader.cancel(true);
				}
			});
           mProgressDialog.show();
           return mProgressDialog;
       default:
           return null;
       }
    }
}
