/*
 * Shows a list of apps offering free-charge points, backed by the shared static list
 * AtdataAd.server_list. onCreate attaches a common header, binds the adapter to that list after
 * clearing it, and sends a request with requestType "L"; its callback fills help and contact text,
 * toggles the header button and downloads row icons. Tapping a row opens a detail popup whose
 * buttons depend on check_state, and tapping a row's state area runs Call_SelectButton, which sets
 * the static AtdataAd.requestType, requestPackageName and requestID just before each
 * Net_Send_Protocol call. onResume and onWindowFocusChanged reset appList, run Check_AppState and
 * redraw, and onResume follows a "P" request with a "Y" request once the package is found.
 */
package atdata.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import atdata.callback.Callback;
import atdata.data.AtdataAd;
import atdata.data.FREE_CHARGE_APP;
import atdata.downimg.ImageDownloader;
import atdata.lib.R;

import java.util.ArrayList;

//무료충전 쎈터
public class AtdataFreeChargeActivity extends Activity {

	/**
	 * Holds the application context, not the activity; it is passed to toasts, popups and network
	 * calls.
	 */
	Context ctx;
	TextView contactView, helpView;
	PackageManager pm;
	
	LayoutInflater layoutInflater;
	/**
	 * Wraps AtdataAd.server_list itself, so changes to that list appear after
	 * notifyDataSetChanged.
	 */
	ListAdaper adapter;
	
	/**
	 * Its visibility is set from AtdataAd.tnk_flag once the "L" response callback runs.
	 */
	Button tnk_button;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_atdata_free_charge_layout);
        
        ctx = this.getApplicationContext();
        pm = AtdataAd.Get_PackageManager(ctx);
        
        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root the header is attached to free_charge_add_layout and that root is
        // returned, so the header widgets are looked up through common_view.
        View common_view =  layoutInflater.inflate( R.layout.lib_common, (ViewGroup)findViewById(R.id.free_charge_add_layout) );
        
        TextView titleView = (TextView)common_view.findViewById(R.id.common_titleView);
        
        LinearLayout title_layout = (LinearLayout)common_view.findViewById(R.id.common_tab_layout);
        // Zero means no title background resource was set, so the layout's own background stays.
        if(AtdataAd.title_resID!=0){
        	title_layout.setBackgroundResource(AtdataAd.title_resID);
        }
        
        titleView.setText(AtdataAd.FileRead_Shared_Title(ctx));
        
        tnk_button = (Button)common_view.findViewById(R.id.common_tab_1);
        AtdataAd.Set_FreePoint(ctx, this, common_view, R.id.common_tab_1, true);
        
        helpView = (TextView)findViewById(R.id.free_charge_help_textView);
        contactView = (TextView)findViewById(R.id.free_charge_contact_textView);
        
        // The list is emptied before the adapter is built, so rows show only after the "L"
        // callback redraws.
        AtdataAd.server_list.clear();
        
        ListView list = (ListView)findViewById(R.id.free_charge_listView1);
        list.setDivider(null);
        
        adapter = new ListAdaper(this, R.layout.lib_free_charge_row, AtdataAd.server_list);
        
        list.setAdapter(adapter);
        
        list.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				final FREE_CHARGE_APP app = AtdataAd.server_list.get(position);
				
				String left_button_str = null;
				String right_button_str = null;
				// By default the popup's left button runs the same action as tapping the row's
				// state area; states with only a close button set it to null.
				Callback.Callback_1 move_callback = new Callback.Callback_1(){
					@Override
					public void callback() {
						Call_SelectButton(app, false);
						
					}
				};
				
				// For example, CHARGE_STATE_REINSTALL gives "재설치" and "닫기" with the callback kept,
				// POINT_END or an unknown state gives a lone "닫기" with a null callback, and
				// INSTALL_END keeps the callback with a null right label.
				switch(app.check_state){
					case AtdataAd.CHARGE_STATE_NO_INSTALL:
						left_button_str = "무료 설치";
						right_button_str = "닫기";
						break;
					case AtdataAd.CHARGE_STATE_INSTALL_CONFIRM:
						left_button_str = "설치확인";
						right_button_str = "닫기";
						break;
					case AtdataAd.CHARGE_STATE_REINSTALL:
						left_button_str = "재설치";
						right_button_str = "닫기";
						break;
					case AtdataAd.CHARGE_STATE_POINT_END:
						left_button_str = "닫기";
						move_callback = null;
						break;
					case AtdataAd.CHARGE_STATE_INSTALL_END:
						left_button_str = "설치완료";
						break;
					default:
						left_button_str = "닫기";
						move_callback = null;
						break;
				}
				
				AtdataAd.popup.Set_Popup_Base_Large_FreeCharge(ctx, new Handler(), AtdataFreeChargeActivity.this, "", left_button_str, right_button_str, move_callback, null, true, "상세 안내",AtdataAd.server_list.get(position));	
				
			}});
        
        list.setOnScrollListener( new AbsListView.OnScrollListener() {
        	
			@Override
			public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The visible window is stored here because onScrollStateChanged receives no
				// positions.
				firstItem = firstVisibleItem;
				visibleCount = visibleItemCount;		
			}
        	
			@Override
			public void onScrollStateChanged( AbsListView view, int scrollState) {
				switch(scrollState){
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:	//스크롤이 입력이 끝나고 멈춘상태
					// When scrolling stops, icons for the visible rows are fetched and the list
					// redrawn; with firstItem 5 and visibleCount 8, rows 5 through 12 are checked.
					Call_DownImg(firstItem, firstItem + visibleCount);
					adapter.notifyDataSetChanged();
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://손가락으로 ListView를 건드리는 상태, 입력이 되고 있다.
					Call_DownImg(firstItem, firstItem + visibleCount);
					break;
				}
			}  
		  });
        
        Call_AtdataFreeChargeList();
	}
	
	/**
	 * Written by onScroll and read by onScrollStateChanged.
	 */
	int firstItem, visibleCount;
	
	/**
	 * totalCnt is used as an exclusive end index, not a count, and is clamped to the list size; a
	 * list of 12 called with (0, 20) checks rows 0 through 11.
	 */
	public void Call_DownImg(int start_index, int totalCnt){
		
		// Each finished download triggers a redraw so getView can read the bitmap through
		// ImageDownloader.getBitmap.
		Callback.Callback_7 callback = new Callback.Callback_7(){
			@Override
			public void callback(ImageView imgView, String url,Bitmap bm) {
				adapter.notifyDataSetChanged();
			}};
        
        int nSize = AtdataAd.server_list.size();
        if( nSize < totalCnt ){
        	totalCnt = nSize;
        }
        
        for(int i=start_index; i<totalCnt; i++){
        	
        	FREE_CHARGE_APP app = AtdataAd.server_list.get(i);
        	
        	// Rows with applicationInfo draw their icon from PackageManager in getView, so no
        	// download is needed.
        	if(app.applicationInfo!=null){
        		continue;
        	}
        	
    		String val = app.img_url;
        	if(val != null && val.length() > 0){
            	Bitmap bitmap = ImageDownloader.getBitmap(val);
        		boolean isDown = false;
        		// Only a null result from getBitmap starts a download; rows that already have a
        		// bitmap are skipped.
        		if(bitmap == null){
        			isDown = true;
        		}
        		
        		if(!isDown){
        			continue;
        		}
        		
            	// A new ImageView serves only as the download target; the result reaches the list
            	// through the callback's redraw.
            	ImageDownloader.download(AtdataAd.server_list.get(i).img_url, new ImageView(ctx), callback);
        	}
        }
	}
	
	/**
	 * Both state views are hidden first because rows are reused; only CHARGE_STATE_NO_INSTALL
	 * shows them, and the other handled states draw a background on the parent layout instead.
	 */
	public void Draw_AppState(FREE_CHARGE_APP app, LinearLayout parent, TextView layout_0, LinearLayout layout_1){
		
		layout_0.setVisibility(View.GONE);
		layout_1.setVisibility(View.GONE);
		
		switch(app.check_state){
		case AtdataAd.CHARGE_STATE_NO_INSTALL:	//미설치완료 상태 - app데이터 없음.
			parent.setBackgroundDrawable(null);
			layout_0.setVisibility(View.VISIBLE);
			layout_1.setVisibility(View.VISIBLE);
			layout_0.setBackgroundResource(R.drawable.free_check_noinstall_0);
			// With a point_str of "500" the badge reads "500" and "지급" on two lines.
			layout_0.setText(app.point_str+"\n지급");
			layout_1.setBackgroundResource(R.drawable.free_check_noinstall_1);
			break;
		case AtdataAd.CHARGE_STATE_INSTALL_CONFIRM://개인서버로 설치확인 필요.
			parent.setBackgroundResource(R.drawable.free_check_confirm);
			break;
		case AtdataAd.CHARGE_STATE_REINSTALL://다시설치
			parent.setBackgroundResource(R.drawable.free_check_reinstall);
			break;
		case AtdataAd.CHARGE_STATE_POINT_END:	//포인트지급이 이미 완료된 상태-1회 지급인 경우
			parent.setBackgroundResource(R.drawable.free_check_point_end);
			break;
		case AtdataAd.CHARGE_STATE_INSTALL_END: //설치완료. 
			parent.setBackgroundResource(R.drawable.free_check_install_end);
			break;
		case AtdataAd.CHARGE_STATE_USED:	//사용한상태
			parent.setBackgroundResource(R.drawable.free_check_used);
			break;
		}
	}
	
	/**
	 * Returns true when a request or popup was started and false when only a toast was shown.
	 */
	public boolean Call_SelectButton(final FREE_CHARGE_APP app, boolean isToast){
		
		boolean ret = false;
		
		switch(app.check_state){
		
		case AtdataAd.CHARGE_STATE_NO_INSTALL:	//미설치완료시
			
			Callback.Callback_1 callback = new Callback.Callback_1(){
				@Override
				public void callback() {
					Toast.makeText(ctx, "이동중입니다.", Toast.LENGTH_SHORT).show();
					adapter.notifyDataSetChanged();
					AtdataAd.ConnectAtdataApp(ctx, AtdataFreeChargeActivity.this, app.move_url);
				}};
			
				// These statics are set right before Net_Send_Protocol; onResume later checks
				// requestType "P" and requestPackageName to see whether the package got installed.
				AtdataAd.requestType = "P";
				AtdataAd.requestPackageName = app.package_name;
				AtdataAd.requestID = app.appID;
				
				// After the request completes, the callback shows a toast, redraws and opens
				// move_url.
				AtdataAd.adnet.Net_Send_Protocol(ctx, new Handler(), this, 3, callback);
				ret = true;
				break;
		case AtdataAd.CHARGE_STATE_INSTALL_CONFIRM: //개인서버로 설치확인차
			
			Callback.Callback_1 callback_confirm_yes = new Callback.Callback_1(){
				@Override
				public void callback() {
					AtdataAd.ConnectAtdataApp(ctx, AtdataFreeChargeActivity.this, app.move_url);
				}};
			// Only the "이동" button opens move_url; "닫기" has a null callback.
			AtdataAd.popup.Set_Popup(ctx, new Handler(), AtdataFreeChargeActivity.this, "설치완료 되지 않아 무료충전 포인트를 지급받지 못하셨습니다.\n설치페이지로 이동하시겠습니까?", "이동", "닫기", callback_confirm_yes, null, false, null);
			
			ret = true;
			break;
		case AtdataAd.CHARGE_STATE_REINSTALL: 
			Callback.Callback_1 callback_reinstall_yes = new Callback.Callback_1(){
				@Override
				public void callback() {
					AtdataAd.ConnectAtdataApp(ctx, AtdataFreeChargeActivity.this, app.move_url);
				}};
			AtdataAd.popup.Set_Popup(ctx, new Handler(), AtdataFreeChargeActivity.this, AtdataAd.msg_reinstall, "이동", "닫기", callback_reinstall_yes, null, false, null);
			ret = true;
			break;
		case AtdataAd.CHARGE_STATE_POINT_END:
			Toast.makeText(ctx, "이미 지급 되었습니다.", Toast.LENGTH_SHORT).show();
			ret = false;
			break;
		case AtdataAd.CHARGE_STATE_INSTALL_END:	//개인서버로 상태체크차.
			
				Callback.Callback_1 callback_confirm = new Callback.Callback_1(){
					@Override
					public void callback() {
						adapter.notifyDataSetChanged();
					}};
					// requestPackageName is left as it was; only requestType and requestID change
					// for this request.
					AtdataAd.requestType = "Y";
					AtdataAd.requestID = app.appID;
					
					AtdataAd.adnet.Net_Send_Protocol(ctx, new Handler(), this, 3, callback_confirm);
			ret = true;
			break;
			
		case AtdataAd.CHARGE_STATE_USED:
			Toast.makeText(ctx, "이미 설치 되어 있습니다.", Toast.LENGTH_SHORT).show();
			ret = false;
			break;
		}
		
		return ret;
		
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		Log.e("", "onResume requestType : " + AtdataAd.requestType);
		
		try
		{
			// This branch runs only after a "P" request made with a non-empty package name, which
			// is normally set by Call_SelectButton for an app not yet installed.
			if(AtdataAd.requestType!=null && AtdataAd.requestType.equals("P") && AtdataAd.requestPackageName!=null && AtdataAd.requestPackageName.length()>0 ){
				AtdataAd.appList = null;
				AtdataAd.Check_AppState(ctx);
				adapter.notifyDataSetChanged();
				
				// A non-null result means the requested package is now on the device, so a "Y"
				// request follows with the requestID left from Call_SelectButton.
				if( AtdataAd.Check_ExistPackage(ctx, AtdataAd.requestPackageName)!=null){
					Callback.Callback_1 callback_confirm = new Callback.Callback_1(){
						@Override
						public void callback() {
							AtdataAd.Check_AppState(ctx);
							adapter.notifyDataSetChanged();
						}};
					
						// Switching requestType to "Y" before sending means a later onResume skips
						// this branch until a new "P" request is made.
						AtdataAd.requestType = "Y";
						AtdataAd.adnet.Net_Send_Protocol(ctx, new Handler(), this, 3, callback_confirm);
				}			
			}		
		}
        catch(Exception e1)
        {
        	// Any exception in this check is logged and the activity stays open.
        	Log.e("", "onResume 에러 : " + e1.getMessage());
        } 
	}
	
	private void Call_AtdataFreeChargeList(){

		Callback.Callback_1 callback = new Callback.Callback_1(){
			@Override
			public void callback() {
				helpView.setText(AtdataAd.msg_help);
				contactView.setText(AtdataAd.contact);
				
				// tnk_flag is read with equals on the field itself, so it must be non-null by the
				// time this callback runs.
				if(AtdataAd.tnk_flag.equals("Y")){
					tnk_button.setVisibility(View.VISIBLE);
				} else {
					tnk_button.setVisibility(View.INVISIBLE);
				}
				
				// Icons are fetched for at most the first 20 rows, since no scroll position is
				// known yet.
				Call_DownImg(0, 20);
				adapter.notifyDataSetChanged();
				
				// isIntroPopup is set before the popup shows, so the intro appears only while that
				// static flag is still false.
				if( AtdataAd.free_charge_intro_popup!=null && AtdataAd.free_charge_intro_popup.length()>0 && !AtdataAd.isIntroPopup )	{
					AtdataAd.isIntroPopup = true;
					AtdataAd.popup.Set_Popup(ctx, new Handler(), AtdataFreeChargeActivity.this, AtdataAd.free_charge_intro_popup, "닫기", null, null, null, false, null);
				}				
			}};
		
		if(AtdataAd.appList!=null){
			AtdataAd.appList.clear();
		}
				
		// requestType "L" is set just before the send, and this callback fills the screen
		// afterwards.
		AtdataAd.requestType = "L";
		AtdataAd.adnet.Net_Send_Protocol(ctx, new Handler(), this, 3, callback);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		Log.e("", "onWindowFocusChanged hasFocus: " + hasFocus);
		
		// Regaining focus, such as after returning from another app, resets appList, runs
		// Check_AppState and redraws the rows.
		if(hasFocus){
			AtdataAd.appList = null;
			AtdataAd.Check_AppState(ctx);
			adapter.notifyDataSetChanged();
		}		
	}
	
	@Override
	public void onBackPressed() {
		// Back first hides an open popup and drops popup_view; only a press with no popup open
		// leaves the screen.
		if( AtdataAd.popup.Get_Popup_Live() ){	
			AtdataAd.popup.popup_view.setVisibility(View.GONE);
			AtdataAd.popup.popup_view = null;
			
		} else {
	        super.onBackPressed();
	        finish();
		}		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog creation is handed to the net object held by AtdataAd.adnet.
		return AtdataAd.adnet.net.onCreateDialog(id, this);
	}

	
	/**
	 * Keeps a reference to the list it is given, so its count always follows AtdataAd.server_list.
	 */
	private class ListAdaper extends BaseAdapter{
		
		LayoutInflater Inflater;
		ArrayList<FREE_CHARGE_APP> arSrc;
		int layout;
		Context maincon;

		public ListAdaper(Context context, int alayout,
				ArrayList<FREE_CHARGE_APP> aarSrc) {
			maincon = context;
			Inflater = (LayoutInflater) maincon
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			arSrc = aarSrc;
			layout = alayout;

		}

		public int getCount() {
			return arSrc.size();
		}

		public FREE_CHARGE_APP getItem(int position) {
			return arSrc.get(position);
		}

		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

		// ListView 안에 있을 위젯 등록을 위함.
		class ViewHolder {
			public ImageView img;
			public TextView titleView;
			public TextView descView;
			public LinearLayout parent_layout;
			public TextView state_layout_0;
			public LinearLayout state_layout_1;
		}

		// 각 행이 화면에 표시될 때 호출
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// convertView에 아무것도 없으면 객체 생성과 inflation을 해줌.
			if (convertView == null) {
				convertView = Inflater.inflate(layout, parent, false);
				holder = new ViewHolder();

				holder.img = (ImageView) convertView
						.findViewById(R.id.free_charge_row_imgView);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.free_charge_row_title);
				holder.descView = (TextView) convertView
						.findViewById(R.id.free_charge_row_desc);
				holder.parent_layout = (LinearLayout) convertView
						.findViewById(R.id.free_charge_row_state_layout);
				holder.state_layout_0 = (TextView) convertView
						.findViewById(R.id.free_charge_row_state_0_layout);
				holder.state_layout_1 = (LinearLayout) convertView
						.findViewById(R.id.free_charge_row_state_1_layout);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final FREE_CHARGE_APP data = getItem(position);

			holder.titleView.setText(data.title);
			holder.descView.setText(data.desc);
			
			// The icon is cleared first so a reused row does not keep the previous app's image.
			holder.img.setImageDrawable(null);
			holder.img.setImageBitmap(null);
			
			// An installed app shows its own icon, while other rows show the downloaded bitmap or
			// the row_img_bg placeholder until the download finishes.
			if(data.applicationInfo!=null){
				holder.img.setImageDrawable(data.applicationInfo.loadIcon(pm));
			} else {
				Bitmap bitmap = ImageDownloader.getBitmap(data.img_url);
				if(bitmap!=null){
					holder.img.setImageBitmap(bitmap);
				} else {
					holder.img.setImageResource(R.drawable.row_img_bg);
				}
			}
			
			Draw_AppState(data, holder.parent_layout, holder.state_layout_0, holder.state_layout_1);
			
			// A new listener is set on each bind so a reused row acts on its current item.
			holder.parent_layout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Call_SelectButton(data, true);
				}});
						
			return convertView;
		}

	}
}
