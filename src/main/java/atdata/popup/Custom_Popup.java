/*
 * Shows a modal popup over an activity's content: a message with one to three buttons, or a larger
 * scrollable layout with an optional title and an app-info panel filled from a FREE_CHARGE_APP.
 * Each public Set_Popup* method sets per-call state (button count, third-button label and
 * callback, app, charge flag) and then calls Set_Popup_Base, which posts all view building to the
 * given Handler. Only one popup_view is tracked, and showing a new popup hides the previous one. A
 * button click disables that button, and 100 ms later the popup is hidden, popup_view is cleared
 * and the button's callback runs.
 */
package atdata.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import atdata.callback.Callback;
import atdata.data.AtdataAd;
import atdata.data.FREE_CHARGE_APP;
import atdata.downimg.ImageDownloader;
import atdata.lib.R;

public class Custom_Popup {

	/**
	 * Read only in the charge branch of the large layout; set by Set_Popup_Base_Large_FreeCharge
	 * and reset to null by the other entry points.
	 */
	FREE_CHARGE_APP app;
	/**
	 * Chooses the app-info panel over the plain message text, but only when the large layout is
	 * used.
	 */
	protected boolean isChargePopup = false;
	private TextView text;
	/**
	 * A null or empty value makes the third button fall back to a built-in label.
	 */
	public String button_3_name =  new String();
	public Callback.Callback_1 button_3_click;
	/**
	 * Any value above 2 shows the third button; 2 or less hides it if the layout has one.
	 */
	public int button_cnt = 0;
	/**
	 * The popup currently tracked, or null when none; shared by the setup task and every delayed
	 * close task.
	 */
	public android.view.View popup_view;
	public Callback.Callback_1 right_click,left_click;
	
	public final static int ARROW_TOP_LEFT = 0;
	public final static int ARROW_TOP_RIGHT = 1;
	
	/**
	 * Stores the third button's label and callback before delegating, and passes a null title, so
	 * a large layout hides its title view.
	 */
	public void Set_Popup_3(final Context ctx,final Handler mHandler,final Activity activity,String popup_str,String popup_left_button_str,String popup_right_button_str,String button_3_str,final Callback.Callback_1 left_callback ,final Callback.Callback_1 right_callback,Callback.Callback_1 button_3_click,final boolean isLarge,final int button_cnt){
		app = null;
		isChargePopup = false;
		this.button_cnt = button_cnt;
		button_3_name = button_3_str;
		this.button_3_click = button_3_click;
		Set_Popup_Base(ctx,mHandler, activity, popup_str, popup_left_button_str, popup_right_button_str, left_callback, right_callback, isLarge, null);
	}
	
	/**
	 * Forces two buttons and clears third-button and charge state so values left by an earlier
	 * Set_Popup_3 or FreeCharge call do not carry over.
	 */
	public void Set_Popup(final Context ctx,final Handler mHandler,final Activity activity,String popup_str,String popup_left_button_str,String popup_right_button_str,final Callback.Callback_1 left_callback ,final Callback.Callback_1 right_callback,final boolean isLarge,final String large_title_str){
		this.button_cnt = 2;
		this.button_3_click = null;
		app = null;
		isChargePopup = false;
		Set_Popup_Base(ctx,mHandler, activity, popup_str, popup_left_button_str, popup_right_button_str, left_callback, right_callback, isLarge, large_title_str);
	}
	
	/**
	 * Applies the same reset as Set_Popup before delegating.
	 */
	public void Set_Popup_Base_Large(final Context ctx,final Handler mHandler,final Activity activity,String popup_str,String popup_left_button_str,String popup_right_button_str,final Callback.Callback_1 left_callback ,final Callback.Callback_1 right_callback,final boolean isLarge,final String large_title_str){
		this.button_cnt = 2;
		this.button_3_click = null;
		app = null;
		isChargePopup = false;
		Set_Popup_Base(ctx,mHandler, activity, popup_str, popup_left_button_str, popup_right_button_str, left_callback, right_callback, isLarge, large_title_str);
	}
	/**
	 * Stores the app and raises isChargePopup; the info panel appears only if isLarge is also
	 * true.
	 */
	public void Set_Popup_Base_Large_FreeCharge(final Context ctx,final Handler mHandler,final Activity activity,String popup_str,String popup_left_button_str,String popup_right_button_str,final Callback.Callback_1 left_callback ,final Callback.Callback_1 right_callback,final boolean isLarge,final String large_title_str,final FREE_CHARGE_APP app){
		this.button_cnt = 2;
		this.button_3_click = null;
		this.app = app;
		isChargePopup = true;
		Set_Popup_Base(ctx,mHandler, activity, popup_str, popup_left_button_str, popup_right_button_str, left_callback, right_callback, isLarge, large_title_str);
	}
	
	/**
	 * Callbacks are stored at once, but all view work runs later as a task posted to mHandler, so
	 * the popup appears only when that Handler runs it.
	 */
	public void Set_Popup_Base(final Context ctx,final Handler mHandler,final Activity activity,final String popup_str,final String popup_left_button_str,final String popup_right_button_str,final Callback.Callback_1 left_callback ,final Callback.Callback_1 right_callback,final boolean isLarge,final String large_title_str){
		
		left_click = left_callback;
		right_click = right_callback;
		
		mHandler.post(new Runnable() {
    		@Override
			public void run() {
    			// Hides and drops any popup still showing; the old view stays attached to the
    			// activity but is GONE.
    			if(popup_view!=null){
    				popup_view.setVisibility(View.GONE);
    				popup_view = null;
    			}
    			int view_layout_id = R.layout.lib_gongji_popup;
    			int textView_id = R.id.gongji_popup_str;
    			int left_button_id = R.id.gongji_popup_button1;
    			int right_button_id = R.id.gongji_popup_button2;
    			
    			// The large layout uses its own ids for the text and both buttons, so all four ids
    			// are swapped together.
    			if(isLarge){
    				view_layout_id = R.layout.lib_gongji_popup_large;
    				textView_id = R.id.gongji_popup_str2;
    				left_button_id = R.id.gongji_popup_button1_2;
    				right_button_id = R.id.gongji_popup_button2_2;
    			}
    			popup_view = activity.getLayoutInflater().inflate(view_layout_id, null);
    			// swallow touches so views behind the popup don't react
    			popup_view.setOnTouchListener( new View.OnTouchListener(){
    				@Override
    				public boolean onTouch(View v, MotionEvent event){
    					return true;
    				}
    			});
    			// Added with full width and height so the touch-swallowing view covers the whole
    			// content area.
    			activity.addContentView(popup_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    			text = (TextView)popup_view.findViewById(textView_id);
    			text.setText(popup_str);
    			
    			if(isLarge){
    				// Lets long text scroll inside the large layout's text view.
    				text.setMovementMethod(ScrollingMovementMethod.getInstance());
    			}

    			Button button1 = (Button)popup_view.findViewById(left_button_id);
            	button1.setText(popup_left_button_str);
            	button1.setOnClickListener(new View.OnClickListener() {
            		@Override
            		public void onClick(View v) {
            			// The button is restyled and disabled right away, so a second tap cannot
            			// post another close; hiding and the callback happen 100 ms later.
            			mHandler.postDelayed(new Runnable() {
                    		@Override
							public void run() {
        						if(popup_view!=null){
        		        			popup_view.setVisibility(View.GONE);
        		        			popup_view = null;
                    			}
                    			if(left_callback!=null)
                    				left_callback.callback();
}
            			}, 100);
            			v.setBackgroundResource(R.drawable.new_gongji_popup_3_9);
            			v.setEnabled(false);
            	} /* ClickListener end */ } /*OnClickListener end */ ); 
            	
        		final Button button2 = (Button)popup_view.findViewById(right_button_id);
        		// With no right label the second button is hidden and the first button's
        		// LinearLayout weight is set to 0.
        		if(popup_right_button_str!=null){
        			button2.setVisibility(View.VISIBLE);
        			button2.setText(popup_right_button_str);
        			button2.setOnClickListener(new View.OnClickListener() {
                		@Override
                		public void onClick(View v) {
                			mHandler.postDelayed(new Runnable() {
                        		@Override
								public void run() {
    								// Unlike the left button's task, popup_view is set to null
    								// whether or not the check passed.
    								if(popup_view!=null)
    				    				popup_view.setVisibility(View.GONE);
            						popup_view = null;
    								if(right_callback!=null)
    									right_callback.callback();
                    			}
                			}, 100);
                			v.setBackgroundResource(R.drawable.new_gongji_popup_3_9);
                			v.setEnabled(false);
                	} /* ClickListener end */ } /*OnClickListener end */ );
        		} else {
            		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) button1.getLayoutParams();
            		param.weight = 0;
            		button1.setLayoutParams(param);
            		button2.setVisibility(View.GONE);
            	}
            	
            	// The third button may be absent from the layout; the null check guards only the
            	// hide branch.
            	Button button3 = (Button)popup_view.findViewById(R.id.gongji_popup_button3);

            	if(button_cnt<=2){
            		if(button3!=null) button3.setVisibility(View.GONE);
            	}else{
            		button3.setVisibility(View.VISIBLE);
            		if(button_3_name==null || button_3_name.length()==0){ 
            			button3.setText("\ucde8\uc18c");           		
            		}else{
            			button3.setText(button_3_name);
            		}
            		button3.setOnClickListener(new View.OnClickListener() {
    	           		@Override
    	           		public void onClick(View v) {
    		           		mHandler.postDelayed(new Runnable() {
    		               		@Override
    							public void run() {
    		               			if(popup_view!=null)
    		            				popup_view.setVisibility(View.GONE);
    		            			popup_view = null;
    		           	           	// Reads the field when the delayed task runs, so a Set_Popup
    		           	           	// call within those 100 ms, which nulls it, suppresses this
    		           	           	// callback.
    		           	           	if(button_3_click!=null)
    		           	           		button_3_click.callback();
    		                   	}
    		       			}, 100);
    						v.setBackgroundResource(R.drawable.new_gongji_popup_3_9);
    						v.setEnabled(false);
    	               } /* ClickListener end */ } /*OnClickListener end */ ); 
            	}
            	
            	if(isLarge){
            		TextView gongji_large_popup = ((TextView)popup_view.findViewById(R.id.gongji_popup_loarge_title));
            		// The title is set only when non-null and non-empty; otherwise its view is
            		// hidden.
            		if(large_title_str!=null &&large_title_str.length()!=0)
            			gongji_large_popup.setText(large_title_str);
            		else
            			gongji_large_popup.setVisibility(View.GONE);
            		
            		LinearLayout charge_layout = (LinearLayout)popup_view.findViewById(R.id.free_charge_info_popup_layout);
            		// Needs app to be non-null, since its fields are read without checks except
            		// info_popup_desc_1.
            		if(isChargePopup){
            			text.setVisibility(View.GONE);
            			charge_layout.setVisibility(View.VISIBLE);
            			
            			TextView view = (TextView)popup_view.findViewById(R.id.free_charge_info_title_textView_0);
            			TextView tab_0_descView = (TextView)popup_view.findViewById(R.id.free_charge_info_textView_0);
            			tab_0_descView.setText(app.info_popup_desc_0);
            			TextView view1 = (TextView)popup_view.findViewById(R.id.free_charge_info_title_textView_1);
            			TextView tab_1_descView = (TextView)popup_view.findViewById(R.id.free_charge_info_textView_1);
            			// A null second description hides its text view instead of setting empty
            			// text.
            			if(app.info_popup_desc_1!=null)
            				tab_1_descView.setText(app.info_popup_desc_1);
            			else
            				tab_1_descView.setVisibility(View.GONE);
            			
            			ImageView img = (ImageView)popup_view.findViewById(R.id.free_charge_info_app_imgView);
            			TextView app_title = (TextView)popup_view.findViewById(R.id.free_charge_info_app_title);
            			app_title.setText(app.title);
            			TextView app_desc = (TextView)popup_view.findViewById(R.id.free_charge_info_app_desc);
            			// The points string is shown with a fixed suffix appended.
            			app_desc.setText(app.point_str+" \uc9c0\uae09");
            			// A placeholder is set first, then replaced by the installed app's icon
            			// from the package manager, or by an image downloaded from img_url when
            			// applicationInfo is null.
            			img.setImageResource(R.drawable.row_img_bg);
            			if(app.applicationInfo!=null){
            				 img.setImageDrawable(app.applicationInfo.loadIcon(AtdataAd.Get_PackageManager(ctx)));
            			}else{
            				ImageDownloader.download(app.img_url, img,null);
            			}
            			
            			ImageView screen_img = (ImageView)popup_view.findViewById(R.id.free_charge_info_screen_imgView);
            			// The completion callback has an empty body, so the download only fills
            			// screen_img.
            			ImageDownloader.download(app.screen_url, screen_img, new Callback.Callback_7() {
							
							@Override
							public void callback(ImageView imgView, String url, Bitmap bitmap) {
							}
						});
            			
            		}else{
            			// Non-charge large popups show the message text and hide the panel.
            			text.setVisibility(View.VISIBLE);
            			charge_layout.setVisibility(View.GONE);
            		}
            	}
    		}
    	});
	}
		
	/**
	 * Returns true only when a popup exists and is not GONE; a GONE view found here is also
	 * cleared, so later calls see null.
	 */
	public boolean Get_Popup_Live(){
		boolean live = false;
		
		if(popup_view!=null){
			if(popup_view.getVisibility()!=View.GONE)
				live = true;
			else
				popup_view = null;
		}
		
		return live;
	}
	
	/**
	 * Returns "" before any popup has been built; text is not cleared on close, so afterwards this
	 * returns the last popup's message.
	 */
	public String Get_Popup_Str(){
		String str = "";
		if(text!=null)
			str = text.getText().toString();
		
		return str;
	}

}
