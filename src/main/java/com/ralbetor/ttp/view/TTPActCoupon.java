/*
 * Shows one coupon and lets the user change its count. StartTTPActivity reads the CouponSeq extra,
 * binds views and click listeners, and then posts message 10. If the session has no hasJumin, it
 * first launches request 1 and posts message 10 only when that returns RESULT_OK. showCoupon fills
 * the views from the coupon field, which must be loaded first. updateCount changes the coupon
 * quantity, resets the selected qty to 1, and refreshes the "quantity / useCount" label.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetor.ttp.data.CouponDetail;
import com.ralbetor.ttp.data.PaymentDetails;

public class TTPActCoupon extends TTPActBase
{
	
	Bitmap logoBitmap;
	CouponDetail coupon;
	PaymentDetails couponRecord;
	String loadingMessage;

	/**
	 * The quantity picked with the plus and minus buttons. It starts at 1 and returns to 1 after
	 * every updateCount.
	 */
	int qty;
	String couponSeq;
	ScrollView contentsScroll;
	ImageView logoImage;
	TextView cpNameText, cpTelText, cpAddrText;
	ViewGroup couponLayout;
	TextView couponNameText, qtyText, couponQtyText;
	boolean busy;
	
	Handler handler = new CouponHandler(this);
	
	@Override
	protected void StartTTPActivity()
	{
		super.StartTTPActivity();
		menuEnabled = true;
		qty = 1;
		loadingMessage = "";
		
		// A missing extras bundle or a failed view lookup ends here, with a toast and finish.
		try {
			
			Bundle extras = getIntent().getExtras();
			couponSeq = extras.getString("CouponSeq");
			
			contentsScroll = (ScrollView)findViewById(cTTPView.getViewId("ttp_sv_contents"));
			logoImage = (ImageView)findViewById(cTTPView.getViewId("ttp_iv_cp_logo"));
			cpNameText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_cp_name"));
			cpTelText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_cp_tel"));
			cpAddrText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_cp_addr"));
			couponLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_coupon"));
			couponNameText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_coupon_name"));
			qtyText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_qty"));
			couponQtyText = (TextView)findViewById(cTTPView.getViewId("ttp_tv_coupon_qty"));			

			ImageView plusButton = (ImageView)findViewById(cTTPView.getViewId("ttp_iv_qty_plus"));
			ImageView minusButton = (ImageView)findViewById(cTTPView.getViewId("ttp_iv_qty_minus"));
			Button addButton = (Button)findViewById(cTTPView.getViewId("ttp_btn_coupon_add"));
			Button useButton = (Button)findViewById(cTTPView.getViewId("ttp_btn_coupon_use"));
			
			plusButton.setOnClickListener(new IncreaseCountClickListener(this));
			minusButton.setOnClickListener(new DecreaseCountClickListener(this));
			addButton.setOnClickListener(new CouponAddConfirmListener(this));
			useButton.setOnClickListener(new CouponUseClickListener(this));

			// Loading starts at once only when the session hasJumin. Otherwise request 1 runs
			// first and onActivityResult continues the flow.
			if(session.hasJumin())
				handler.sendEmptyMessageDelayed(10, 50);			
			else
				startActivityForResult(cTTPView.GetIntent(12), 1);
		}		
		catch(Exception ex) {
			ex.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getString("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	@Override
	public void onBackPressed ()
	{
		finish();
	}
	
	// "1" adds the selected quantity, anything else deducts one full coupon
	static void updateCount(TTPActCoupon activity, String mode)
	{
		// Example: quantity 3, qty 2, mode "1" gives 5. Quantity 12, useCount 10, any other mode
		// gives 2.
		if(mode.equals("1"))
			activity.coupon.quantity = activity.coupon.quantity + activity.qty;
		else
			activity.coupon.quantity = activity.coupon.quantity - activity.coupon.useCount;
		activity.qty = 1;
		activity.qtyText.setText("1");
		// The label shows the quantity first, e.g. "5 / 10" for quantity 5 and useCount 10.
		activity.couponQtyText.setText(String.format("%d / %d", Integer.valueOf(activity.coupon.quantity), Integer.valueOf(activity.coupon.useCount)));
	}
	
	static void showCoupon(TTPActCoupon activity)
	{
		try {
			activity.cpNameText.setText(activity.coupon.companyName);
			activity.cpTelText.setText(activity.coupon.companyTel);
			activity.cpAddrText.setText(activity.coupon.companyAddress);
			// The stamp view is added without removing earlier ones, so each call adds one more.
			activity.couponLayout.addView(activity.cTTPView.createStampView(activity.coupon.useCount, activity.coupon.quantity));
			activity.couponNameText.setText(activity.coupon.couponName);
			activity.couponQtyText.setText(String.format("%d / %d", Integer.valueOf(activity.coupon.quantity), Integer.valueOf(activity.coupon.useCount)));
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			activity.contentsLayout.setVisibility(View.VISIBLE);
		}
		catch(Exception ex) {
			ex.printStackTrace();
			// Any failure while filling the views is handed to the handler as message 91.
			activity.handler.sendEmptyMessage(91);
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)	{
			case 1:
				// A successful request 1 resumes loading with the same delayed message 10 used
				// when hasJumin is already true. Any other result closes the screen.
				if(resultCode == RESULT_OK)
					handler.sendEmptyMessageDelayed(10, 50);
				else
					finish();
				break;			
		}    
	}
	
}
