/*
 * Binds the screen's six option layouts, each to its own listener that gets this activity. If any
 * lookup or binding throws, it shows a toast and closes the screen.
 */
package com.ralbetor.ttp.view;

import android.widget.LinearLayout;
import android.widget.Toast;

public class TTPActPayCoupon extends TTPActBase
{
	@Override
    protected void StartTTPActivity()
    {
		super.StartTTPActivity();

		// If any view id is missing, setOnClickListener throws on a null view, which leads to the
		// toast and finish below.
		try
		{
			LinearLayout cultureLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_culture"));
			LinearLayout happyLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_happy"));
			LinearLayout bookLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_book"));
			LinearLayout teenCashLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_teencash"));
			LinearLayout onCashLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_oncash"));
			LinearLayout gameLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_game"));

			cultureLayout.setOnClickListener(new PayCouponCultureListener(this));
			happyLayout.setOnClickListener(new PayCouponHappyListener(this));
			bookLayout.setOnClickListener(new PayCouponBookListener(this));
			teenCashLayout.setOnClickListener(new PayCouponTeenCashListener(this));
			onCashLayout.setOnClickListener(new PayCouponOnCashListener(this));
			gameLayout.setOnClickListener(new PayCouponGameListener(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_error_set_data"), Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
