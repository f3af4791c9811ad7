/*
 * Shows a banner slot that cycles through cached house-ad images and then hands over to a
 * third-party ad view. A stored type string picks that view: "A" selects the libzc AdView and any
 * other value selects the Daum Adam view. The constructor places the chosen ad view and an
 * ImageView in the given ViewGroup. When banner records exist, it downloads any missing images to
 * app-private files and starts the cycle once every image is on disk. The cycle runs on the
 * supplied Handler every 3 seconds, gated by isRun and the run_loop counter. Clicks on a banner
 * log a record and then open a URL or call the notice callback.
 */
package atdata.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import atdata.callback.Callback;
import atdata.data.AtdataAd;
import atdata.downimg.ImageDownloader;
import atdata.file.ObjectRepository;
import atdata.lib.R;
import atdata.network.ConnectAdNetwork;

import com.zetacube.libzc.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.daum.adam.publisher.impl.AdError;

public class AtdataAdView {
	
	private static final String AD_TYPE_FILE = "ad_type";
	private static boolean DEBUG = false;
	/**
	 * Prefix of every cached banner file name; Set_DeleteAtdataBanner removes all files that start
	 * with it.
	 */
	private static final String adfile 					= "atdata_ad_";			// ad banner data file Name
	private String ad_type;
	/**
	 * Number of banner records plus one slot for the third-party ad view, so a value of 1 means
	 * there are no house banners.
	 */
	private int max_cnt;
	/**
	 * Position in the current pass, from 0 to max_cnt-1; the last value is the ad-view slot.
	 */
	private int cur_index;
	private Handler mHandler;
	private ViewGroup parent;
	private net.daum.adam.publisher.AdView AdamAdView;
	private com.zetacube.libzc.AdView adcube;
	private String adam_id = "";
	private ImageView imgView;
	private boolean isRun = false;
	/**
	 * Generation counter: each Set_AtdataAd increments it and its runnable keeps the value it saw,
	 * so a runnable from an older pass stops once a newer pass begins.
	 */
	private int run_loop = 0;
	public AtdataAdView(){
 
	}
	
	private ArrayList <ADVIEW_DATA>adview_data;
	public AtdataAdView(Activity activity, final Context ctx, Handler handler, ViewGroup viewGroup, int bannerType, final String page_info, Callback.Callback_15 notice_callback, final String adam_id){
		mHandler = handler;
		parent = viewGroup;
		ad_type = ConnectAdNetwork.FileRead_Shared_Ad_Type(ctx);
		AtdataAd.adnet.Get_AdNetData(ctx);
		adview_data = AtdataAd.adview_data;
		this.adam_id = adam_id;
		// Example: 3 banner records give max_cnt 4, which is three image slots followed by the
		// ad-view slot.
		if(adview_data != null)
			max_cnt = adview_data.size() + 1;
		else
			max_cnt = 1;
		cur_index = 0;
		isRun = false;
			imgView = new ImageView(ctx);
			// Only one of adcube and AdamAdView is created, so the other stays null for the life
			// of the object.
			if(ad_type.equals("A")){
				adcube = onCreateAd(ctx, activity, viewGroup);
				adcube.setVisibility(View.VISIBLE);
			}
			else{
				AdamAdView = onCreateAdam(activity, viewGroup);
				AdamAdView.setVisibility(View.VISIBLE);
			}
			
			viewGroup.addView(imgView);
			
			imgView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Toast.makeText(ctx, "이동중입니다.",Toast.LENGTH_SHORT).show();
					try{
						isRun = false;
						// The tag is the adview_data index written by the rotation before it shows
						// the image; a missing tag or a bad index throws, and the catch below only
						// logs.
						int index = Integer.parseInt(v.getTag().toString());
						ADVIEW_DATA data = adview_data.get(index);
						
						// The click is logged before navigation, so the record is kept even if
						// starting the activity fails.
						AdViewClickCallback(ctx, page_info).callback(data.id);
						if(DEBUG)	Log.e("", "setOnClickListener data.move_type : ___" + data.move_type + "____");
						
						// "E" and "D" both open move_url with ACTION_VIEW, "N" passes noti_type to
						// the notice callback, and any other value does nothing beyond the log.
						if(data.move_type.equals("E")){
							 Intent it=new Intent(Intent.ACTION_VIEW, Uri.parse(data.move_url));
							 it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
							 activity.startActivity(it);
						}
						else if(data.move_type.equals("D")){

							 Intent it=new Intent(Intent.ACTION_VIEW, Uri.parse(data.move_url));
							 it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
							 activity.startActivity(it);
						}
						else if(data.move_type.equals("N")){
							if(notice_callback != null)
								notice_callback.callback(activity, data.noti_type);
						}
					}
					catch(Exception e){
						Log.e("", "AtdataAdView 에러 : " + e.getMessage());
					}
				}
			});
		
		viewGroup.setBackgroundResource(R.drawable.atdata);
		// The image stays hidden until a rotation tick shows it.
		imgView.setVisibility(View.GONE);
		if(DEBUG)	Log.e("", "max_cnt : " + max_cnt);
		// Image downloads begin only when at least one banner record exists.
		if(max_cnt > 1)
			Set_SaveAdBanner(ctx);
	}

	/**
	 * Builds a yyyyMMddHHmmss string in the device's default time zone, zero-padding each field
	 * below 10; for example, a month of 3 becomes "03" and a minute of 7 becomes "07".
	 */
	public String CurTimeInfo(){
		GregorianCalendar mCalendar = new GregorianCalendar(); // 현재 일자를 가져온다.
		int getMonth 	= mCalendar.get(Calendar.MONTH) + 1;
		int getDate 		= mCalendar.get(Calendar.DAY_OF_MONTH);
		int getHour 		= mCalendar.get(Calendar.HOUR_OF_DAY);
		int getMinute 	= mCalendar.get(Calendar.MINUTE);
		int getSecond 	= mCalendar.get(Calendar.SECOND);
		String msg = "" + mCalendar.get(Calendar.YEAR)
								+ ((getMonth)		>= 10 ? (getMonth)		: ("0"+(getMonth)))
								+ ((getDate)			>= 10 ? (getDate)			: ("0"+(getDate)))
								+ ((getHour)			>= 10 ? (getHour)			: ("0"+(getHour)))
								+ ((getMinute)		>= 10 ? (getMinute)	: ("0"+(getMinute)))
								+ ((getSecond)		>= 10 ? (getSecond)	: ("0"+(getSecond)));
		return msg;
	}

	/**
	 * Returns a callback that appends one entry (banner id, page info or "" when null, and a
	 * timestamp) to the shared AtdataAd.adview_log_data list. It then rewrites the whole list to
	 * adview_log.dat; if the save fails, the error is logged and the entry stays only in memory.
	 */
	public Callback.Callback_3 AdViewClickCallback(final Context ctx, final String pageInfo){
		Callback.Callback_3 callback = new Callback.Callback_3() {
			@Override
			public void callback(String val) {
				
				ADVIEW_LOG_DATA obj = new ADVIEW_LOG_DATA();
				obj.idx = val;
				if(pageInfo == null)
					obj.info  = "";
				else
					obj.info  = pageInfo;
				obj.time_str = CurTimeInfo();
				
				AtdataAd.adview_log_data.add(obj);

				try{
					ObjectRepository.saveObject(ctx, AtdataAd.adview_log_data, "adview_log.dat");
				}
				catch(Exception e){
					Log.e("AdViewClickCallback", "AdViewClickCallback 에러 : " + e.getMessage());
				}
			}
		};
		
		return callback;
	}	
	
	/**
	 * A failed loadAd is logged, and the listener is still attached and the view still added to
	 * the group.
	 */
	private AdView onCreateAd(Context ctx, Activity act, ViewGroup viewGroup) {
		
		AdView adcube = null;
		try{
			adcube = new AdView(act);	
		
			try{
				adcube.loadAd(AtdataAd.FileRead_Shared_AdcubeID(ctx), null, true);	
			}
			catch(Exception e){
				Log.e("onCreateAd", "onCreateAd 에러 : " + e.getMessage());
			}
			
			adcube.setOnAdViewListener(new AdViewListener());	
		}
		catch(Exception e){
			Log.e("onCreateAd", "onCreateAd 에러 : " + e.getMessage());
		}
		
		
		viewGroup.addView(adcube);	
		return adcube;
	}

	/**
	 * Both callbacks only log, and only when DEBUG is on.
	 */
	private class AdViewListener implements AdView.OnAdViewListener {
		
		@Override
		public void receiveAdError(int errorCode, String description, String failingUrl) {
			if(DEBUG)	Log.e("onCreateAd", "receiveAdError errorCode : " + errorCode + ", failingUrl : " + failingUrl + ", description : " + description);
		}

		@Override
		public void receiveAd(String url) {
			if(DEBUG)	Log.v("onCreateAd", "receiveAd url : " + url);
		}
	}
	
	
	/**
	 * Builds the Adam view with adam_id, sizes it to fill its parent and sets a request interval
	 * of 12. The listeners only write to the log.
	 */
	private net.daum.adam.publisher.AdView onCreateAdam(Activity act, ViewGroup viewGroup) {
		AdamAdView = new net.daum.adam.publisher.AdView(act);
		AdamAdView.setClientId(adam_id);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
												LinearLayout.LayoutParams.FILL_PARENT);
		AdamAdView.setLayoutParams(params);
		AdamAdView.setVisibility(View.VISIBLE);
		
		AdamAdView.setRequestInterval(12);
		
		AdamAdView.setOnAdFailedListener(new net.daum.adam.publisher.AdView.OnAdFailedListener() {
			public void OnAdFailed(AdError type, String msg) {
				Log.w("AdView", msg);
			}
		});
		
		AdamAdView.setOnAdLoadedListener(new net.daum.adam.publisher.AdView.OnAdLoadedListener() {
			public void OnAdLoaded() {
				Log.i("AdView", "광고가 정상적으로 로딩되었습니다.");
			}
        });
		
		AdamAdView.setOnAdWillLoadListener(new net.daum.adam.publisher.AdView.OnAdWillLoadListener() {
			public void OnAdWillLoad(String url) {
				Log.i("AdView", "광고를 불러옵니다. : " + url);
			}
		});
		
		AdamAdView.setOnAdClosedListener(new net.daum.adam.publisher.AdView.OnAdClosedListener() {
			public void OnAdClosed() {
				Log.i("AdView", "광고를 닫았습니다.");
			}
		});
		
		viewGroup.addView(AdamAdView);
		return AdamAdView;
	}


	/**
	 * Applies the visibility to whichever ad view ad_type selected.
	 */
	private void Set_AdViewVisible(int vis){
		if(ad_type.equals("A")){
			adcube.setVisibility(vis);
		}
		else
			AdamAdView.setVisibility(vis);
	}
	
	/**
	 * Starts one pass from index 0. Trace with max_cnt 3: the first tick shows banner 0, the tick
	 * 3s later shows banner 1, and the third tick shows the ad view. cur_index then reaches 3,
	 * which is above 2, so isRun is cleared and the ad view stays on screen.
	 */
	private void Set_AtdataAd(final Context ctx){
		cur_index = 0;
		
		if(max_cnt <= 1)
			isRun = false;
		else{
			isRun = true;		
			// Advancing run_loop makes any runnable still queued from an earlier pass exit on its
			// next tick.
			final int loop = ++run_loop;
			mHandler.postDelayed(new Runnable() {
				public void run() {
					if(isRun && loop == run_loop){
						
						try{
							if(DEBUG)		Log.e("", "max_cnt : " + max_cnt + ", cur_index : " + cur_index);
							
							// The last index is the ad-view slot, so the image is hidden there.
							if(cur_index == max_cnt - 1){ 
								Set_AdViewVisible(View.VISIBLE);
								imgView.setVisibility(View.GONE);
							}
							else{
								Set_AdViewVisible(View.GONE);
								imgView.setVisibility(View.VISIBLE);
								imgView.setTag(""+cur_index);
								Set_ImageBitmap(ctx, imgView, Get_AdViewImageName(cur_index));
							}
							
							cur_index++;
							// Ends the pass after the ad-view slot; the pass restarts only through
							// startAd or Set_SaveAdBanner.
							if(cur_index > max_cnt - 1) {
								isRun = false;
								imgView.setVisibility(View.GONE);
							}
						}
						catch(Exception e){
							Log.e("Set_AtdataAd", "Set_AtdataAd  에러 ㅣ " +e.getMessage());
						}

						// The runnable is reposted even after a pass ends; the next run exits
						// because isRun is false or run_loop has moved on.
						mHandler.postDelayed(this, 3000);		
					}
				}
			}, 0);
		}
	}
	
	/**
	 * VISIBLE restarts the rotation through startAd, and GONE stops it. INVISIBLE changes only the
	 * container and leaves a running pass going.
	 */
	public void setVisibility(Context ctx, int vis){
		parent.setVisibility(vis);
		if(vis == View.VISIBLE){
			startAd(ctx);
		}
		else if(vis == View.GONE){
			isRun = false;
		}
	}
	
	public int getVisibility(){
		return parent.getVisibility();
	}
	
	/**
	 * Deletes every app-private file whose name matches the prefix followed by anything; a failure
	 * is logged and the remaining files are left in place.
	 */
	public void Set_DeleteAtdataBanner(final Context ctx){
		try{
			String[] file_list = ctx.fileList();
			if(file_list != null){
				int len = file_list.length;
				for(int i=0;i<len;i++){
					if (file_list[i].matches(adfile + ".*")){
						boolean isDelete = ctx.deleteFile(file_list[i]);
						if(DEBUG)	Log.e("Set_DeleteAtdataBanner", "Set_DeleteAtdataBanner isDelete : " + isDelete + ", file_list[i] : " + file_list[i]);
					}
				}
			}
		}
		catch(Exception e){
			Log.e("Set_DeleteAtdataBanner", "Set_DeleteAtdataBanner 에러 : " + e.getMessage());
		}
	}
	
	/**
	 * Checks for an exact name in the app's private files directory.
	 */
	private boolean isGetFileExist(final Context ctx, final String path){
		String[] file_list = ctx.fileList();
		
		if(file_list != null){
			int size = file_list.length;
			for(int i=0;i<size;i++){
				if(file_list[i].equals(path)){
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * For example, a banner id of "12" maps to "atdata_ad_12.png".
	 */
	private String Get_AdViewImageName(int idx){
		return adfile + adview_data.get(idx).id + ".png";
	}
	
	/**
	 * Linear search by URL; when nothing matches it returns 0, so the image is saved under the
	 * first banner's name.
	 */
	private int GetAdviewIndexByImageUrl(String url){
		int size = adview_data.size();
		for(int i=0; i<size; i++){
			if(adview_data.get(i).url.equals(url))
				return i;
		}
		return 0;
	}
	
	/**
	 * Returns true only when every banner has its file; it returns false for an empty list, for
	 * any missing file and on an exception.
	 */
	private boolean isGetAllBannerImageExist(Context ctx){
		int size = adview_data.size();
		int cnt = 0;
		try{
			for(int i=0; i<size; i++){
				if(isGetFileExist(ctx, Get_AdViewImageName(i)))
					cnt++;
			}
			
			if(cnt == 0 && size == 0)
				return false;
			if(cnt == size)
				return true;
		}
		catch(Exception e){
			Log.e("isGetAllBannerImageExist", "isGetAllBannerImageExist 에러 : " + e.getMessage());
		}
		
		return false;
	}
	
	/**
	 * If every image is already cached, the rotation starts at once. Otherwise each missing image
	 * is downloaded, and every successful download saves itself and checks again, so the rotation
	 * starts when the last missing file arrives.
	 */
	private void Set_SaveAdBanner(final Context ctx){
		int size = adview_data.size();
		Callback.Callback_7 success_callback = new Callback.Callback_7() {
			@Override
			public void callback(ImageView imgView, String url, Bitmap bm) {
				try {
					if(DEBUG)	Log.e("", "Set_SaveAdBanner url : " + url);
					// The index is recovered from the URL because one callback serves all
					// downloads.
					String path = Get_AdViewImageName(GetAdviewIndexByImageUrl(url));
					ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
		
					if(DEBUG)	Log.v("Set_SaveAdBanner", "44 네트워크로 파일을 받았다 byteArray : " +  byteArray + ", path : " + path);
					// PNG is lossless, so the quality value of 100 has no effect.
					bm.compress(Bitmap.CompressFormat.PNG, 100, byteArray);
					byte[] b = byteArray.toByteArray();
					if(b != null){
						if(DEBUG)	Log.v("Set_SaveAdBanner", "55 네트워크로 파일을 받았다 b : " +  b + ", b.lenth : " + b.length);
						FileSave(ctx, path, b);
					}
							
					if(isGetAllBannerImageExist(ctx)){
						if(DEBUG)	Log.e("ddd", "이미지 화면 표기 시작??");
						Set_AtdataAd(ctx);
					}
				}
				catch (Exception e){
					Log.e("Set_SaveAdBanner", "Set_SaveAdBanner 22  에러 : " + e.getMessage());
				}
			}
		};
		
		if(isGetAllBannerImageExist(ctx))
			Set_AtdataAd(ctx);
		else{
			for(int i=0; i<size; i++){
				
				String fileName = Get_AdViewImageName(i);
				if(!isGetFileExist(ctx, fileName)){
					ImageView img = new ImageView(ctx);
					img.setTag(fileName);
					ImageDownloader.download(adview_data.get(i).url, new ImageView(ctx), success_callback);
				}
			}
		}
	}

	/**
	 * Reads the cached file and sets it as the view's background; the view is hidden when the file
	 * can't be read or decoded.
	 */
	private void Set_ImageBitmap(Context ctx, ImageView img, String path){

		byte[] val = FileRead(ctx, path);
		if(val != null ){
	        Bitmap bitmap = BitmapFactory.decodeByteArray(val, 0, val.length);  
	        if(bitmap != null){	
    			img.setScaleType(ImageView.ScaleType.CENTER);
    	        img.setBackgroundDrawable(new BitmapDrawable(bitmap));    
    	        img.setVisibility(View.VISIBLE);
	        }
	        else
	        	img.setVisibility(View.GONE);
		}
		else
			img.setVisibility(View.GONE);
	}
	
	/**
	 * Resumes the libzc ad, then starts a new pass only if none is running and every image is
	 * cached.
	 */
	public void startAd(Context ctx) {
		if(adcube != null)
			adcube.startAd();
		
		{
			if(!isRun){
				if(isGetAllBannerImageExist(ctx)){
					if(DEBUG)	Log.v("onCreateAd", "startAd url :  잉? 여기 들어오낭??");
					Set_AtdataAd(ctx);
				}
			}
		}
	}

	/**
	 * Clearing isRun makes the pending runnable exit on its next tick; the Adam view isn't stopped
	 * here.
	 */
	public void stopAd(Context ctx) {
		if(adcube != null)
			adcube.stopAd();
		isRun = false;
	}
	
	/**
	 * Only the Adam view is destroyed; the libzc view is left as it is.
	 */
	public void destoryAd() {
		isRun = false;
		if (AdamAdView != null) {
			AdamAdView.destroy();
			AdamAdView = null;
		}
	}
	
	/**
	 * Read from the "ad_type" preferences under key "data1", with "A" as the default.
	 */
	public static String FileRead_Shared_Ad_Type(Context ctx){
		SharedPreferences pref =  ctx.getSharedPreferences(AD_TYPE_FILE, ctx.MODE_PRIVATE);
		return pref.getString("data1", "A");
	}
	
	public static void FileSave_Shared_Ad_Type(final Context ctx, final String val){
		Log.e("", "FileSave_Shared_Ad_Type val : " + val);
		// A null or empty value is ignored, so the previous type is kept.
		if(val == null || val.length() == 0)
			return ;
		
		SharedPreferences pref =  ctx.getSharedPreferences(AD_TYPE_FILE, ctx.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString("data1", val);
		// commit writes synchronously on the calling thread.
		edit.commit();
	}
	
	/**
	 * Reads a private file into a buffer sized from available(). It returns null when opening
	 * fails; other read errors are logged and the allocated buffer is returned.
	 */
	public static byte[] FileRead(Context ctx, String fileName) {
		FileInputStream inputFile = null;
		BufferedInputStream in = null;
		byte[] read_data = null;

		try {
			inputFile = ctx.openFileInput(fileName);
			in = new BufferedInputStream(inputFile);

			read_data = new byte[inputFile.available()];

			// 파일로 부터 데이터를 읽어옴
			while (in.read(read_data) > 0)
				;
		} catch (Exception e) {
			Log.e("SEED_FILE", "FileRead : fileName : " + fileName + ", " + e.getMessage());
		} finally {
			try {
				in.close();
				inputFile.close();
			} catch (Exception e) {
				Log.e("SEED_FILE", "FileRead finally : fileName : " + fileName + ", " + e.getMessage());
			}
		}
		return read_data;
	}

	/**
	 * Writes the bytes to an app-private file, replacing any earlier content. If writing or
	 * closing fails, the file is deleted so no partial image remains, and isGetAllBannerImageExist
	 * will then report it as missing.
	 */
	public static void FileSave(final Context ctx, final String fileName,final byte[] output_data) {
		
		FileOutputStream outFile = null;
		BufferedOutputStream out = null;
		try {
			// 앱 전용(private) 모드로 파일을 연다
			outFile = ctx.openFileOutput(fileName, ctx.MODE_PRIVATE);
			out = new BufferedOutputStream(outFile);
			out.write(output_data);
		} catch (Exception e) {
			Log.v("SEED_FILE", "FileSave  error : " + e.getMessage());
			ctx.deleteFile(fileName);
		} finally {
			try {
				out.close();
				outFile.close();
			} catch (Exception e) {
				Log.v("SEED_FILE", "FileSave finally : fileName : " + fileName + ", " + e.getMessage());
				ctx.deleteFile(fileName);
			}
		}
	}
	
}
