/*
 * Shows a third-party ad wall screen and adds a shared header on top of it, with a title read from
 * stored settings and two tab buttons. The first tab closes this screen and opens the AtdataAd
 * list. The second tab marks this screen and has no click handler. The lifecycle overrides only
 * pass through to the superclass.
 */
package atdata.free;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import atdata.data.AtdataAd;
import atdata.lib.R;

import com.tnkfactory.ad.AdWallActivity;

//무료충전소
public class TadActivity extends AdWallActivity {
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The application context, not the activity, is used for the AtdataAd calls and is
        // captured by the tab listener.
        final Context ctx = this.getApplicationContext();
        
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View common_view =  layoutInflater.inflate( R.layout.lib_common, null );
        
        TextView titleView = (TextView)common_view.findViewById(R.id.common_titleView);
        titleView.setText(AtdataAd.FileRead_Shared_Title(ctx));
        
        LinearLayout title_layout = (LinearLayout)common_view.findViewById(R.id.common_tab_layout);
        // A title_resID of zero means no custom header background was set, so the layout keeps its
        // own.
        if(AtdataAd.title_resID!=0){
        	title_layout.setBackgroundResource(AtdataAd.title_resID);
        }
        
        Button tab_0 = (Button)common_view.findViewById(R.id.common_tab_0);
        tab_0.setBackgroundResource(R.drawable.free_tab_0);
        tab_0.setTextColor(Color.parseColor("#A89E94"));
        
        tab_0.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
        		// Calling finish() first is harmless here, because the activity is only closed
        		// after onClick returns.
        		TadActivity.this.finish();				
				AtdataAd.ShowListAtdataList(ctx, TadActivity.this, new Handler(), AtdataAd.FileRead_Shared_Title(ctx));
			}});
        
        Button tab_1 = (Button)common_view.findViewById(R.id.common_tab_1);
        tab_1.setBackgroundResource(R.drawable.free_tab_1);
        tab_1.setTextColor(Color.parseColor("#D9CCBF")); 
        
        // addContentView adds the header next to the ad wall content the superclass set, instead
        // of replacing it.
        addContentView(common_view, params);
        
        tab_0.setVisibility(View.VISIBLE);
        tab_1.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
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
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// This runs after the superclass back handling, so the screen closes even if that handling
		// does not finish it.
		finish();
	}
	@Override
	protected Dialog onCreateDialog(int id) {	    	
		return super.onCreateDialog(id);
	}
	
}
