/*
 * Opens the screen from intent 24, then finishes the current coupon activity so it leaves the back
 * stack.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayCouponGameListener implements View.OnClickListener {
	private TTPActPayCoupon coupon;

    PayCouponGameListener(TTPActPayCoupon coupon) {
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		coupon.startActivity(coupon.cTTPView.GetIntent(24));
		coupon.finish();
	}
}
