package com.ralbetor.ttp.view;

import android.view.View;

final class PayCouponMenu30Listener implements View.OnClickListener {
	private TTPActPayCoupon coupon;

    PayCouponMenu30Listener(TTPActPayCoupon coupon) {
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		coupon.startActivity(coupon.cTTPView.GetIntent(30));
		coupon.finish();
	}
}
