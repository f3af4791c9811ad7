package com.ralbetor.ttp.view;

import android.view.View;

final class PayCouponMenu23Listener implements View.OnClickListener {
	private TTPActPayCoupon coupon;

    PayCouponMenu23Listener(TTPActPayCoupon coupon) {
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		coupon.startActivity(coupon.cTTPView.GetIntent(23));
		coupon.finish();
	}
}
