/*
 * Lists items from the items field. StartTTPActivity enables the menu, finds the list container
 * and posts message 10. showItemList reads items, which must be set first. It rebuilds the
 * container with one view per item and records each row's image view by index in itemImages.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralbetor.ttp.api.ZipcodeApi;

import java.util.ArrayList;
import java.util.HashMap;

public class TTPActItemHistory extends TTPActBase
{
	
	ArrayList<ZipcodeApi> items;	
	LinearLayout listLayout;
	/**
	 * Maps a row index to the image view inside that item's row.
	 */
	HashMap<Integer, ImageView> itemImages;
	
	Handler handler = new ItemHistoryHandler(this);
	
	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();
		menuEnabled = true;
		itemImages = new HashMap();
		
		try {
			listLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_contents_list"));
		}
    	catch(Exception ex) {
    		ex.printStackTrace();
    		Toast.makeText(getApplicationContext(), cTTPView.getString("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
    		finish();
    		return;
    	}   	
    	
    	// Reached only when the container lookup succeeded; the failure path finishes and returns.
    	handler.sendEmptyMessageDelayed(10, 50);       	
	}
	
	static void showItemList(TTPActItemHistory history)
	{
		// Rows are rebuilt from scratch, and itemImages entries are overwritten by index rather
		// than cleared.
		history.listLayout.removeAllViews();
		for(int i = 0; i < history.items.size(); i++) {
			ZipcodeApi item = history.items.get(i);
			View view = history.cTTPView.createItemHistoryView(item);
			history.itemImages.put(i, (ImageView)view.findViewById(history.cTTPView.getViewId("ttp_iv_item_image")));
			history.listLayout.addView(view);
			// Dividers go only between rows, so two items give one divider.
			if(i < history.items.size() - 1)
				history.listLayout.addView(history.cTTPView.createDivider(5));
		}
		// An empty list still shows the contents layout and hides the empty layout.
		history.contentsLayout.setVisibility(View.VISIBLE);
		history.loadingLayout.setVisibility(View.INVISIBLE);
		history.emptyLayout.setVisibility(View.INVISIBLE);
	}

}
