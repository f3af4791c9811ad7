package com.ralbetor.ttp.view;

import android.view.View;

final class PayCouponMenu29Listener implements View.OnClickListener {
	private TTPActPayCoupon coupon;

    PayCouponMenu29Listener(TTPActPayCoupon coupon) {
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		coupon.startActivity(coupon.cTTPView.GetIntent(29));
		coupon.finish();
	}
}
