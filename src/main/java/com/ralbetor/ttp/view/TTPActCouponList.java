/*
 * Lists coupons. StartTTPActivity enables the menu, finds the list container and posts message 10.
 * showCouponList reads couponList, which must be set first. It rebuilds the container with one
 * view per coupon and records each row's logo ImageView by index in imageViews.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralbetor.ttp.data.Coupon;
import com.ralbetor.ttp.data.OrderListResult;

import java.util.HashMap;

public class TTPActCouponList extends TTPActBase
{
	
	OrderListResult couponList;
	LinearLayout listLayout;
	/**
	 * Maps a row index to that row's logo ImageView.
	 */
	HashMap imageViews;
	
	Handler handler = new CouponListHandler(this);
	
	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();
		menuEnabled = true;
		imageViews = new HashMap();
		
		try {
			listLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_contents_list"));
		}
    	catch(Exception ex) {
    		ex.printStackTrace();
    		Toast.makeText(getApplicationContext(), cTTPView.getString("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
    		finish();
    		return;
    	}   	
    	
    	// Posted only when the container lookup succeeded; the failure path returns after finish.
    	handler.sendEmptyMessageDelayed(10, 50);       	
	}
	
	static void showCouponList(TTPActCouponList list)
	{
		list.listLayout.removeAllViews();
		// Dividers go only between rows: three coupons give three views and two dividers.
		for(int i = 0; i < list.couponList.coupons.size(); i++) {
			Coupon entry = (Coupon)list.couponList.coupons.get(i);
			View view = list.cTTPView.createCouponView(entry);
			list.imageViews.put(i, (ImageView)view.findViewById(list.cTTPView.getViewId("ttp_iv_cp_logo")));
			list.listLayout.addView(view);
			if(i < list.couponList.coupons.size() - 1)
				list.listLayout.addView(list.cTTPView.createDivider(5));
		}
		// An empty list still shows the contents layout and hides the empty layout.
		list.contentsLayout.setVisibility(View.VISIBLE);
		list.loadingLayout.setVisibility(View.INVISIBLE);
		list.emptyLayout.setVisibility(View.INVISIBLE);
	}
	
}
