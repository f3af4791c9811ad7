package com.ralbetor.ttp.view;

import android.view.View;

final class PayCouponTeenCashListener implements View.OnClickListener {
	private TTPActPayCoupon coupon;

    PayCouponTeenCashListener(TTPActPayCoupon coupon) {
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		coupon.startActivity(coupon.cTTPView.GetIntent(29));
		coupon.finish();
	}
}
