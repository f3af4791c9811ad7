/*
 * Opens the screen from intent 26, then finishes this coupon activity so it is removed from the
 * back stack.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayCouponHappyListener implements View.OnClickListener {
	private TTPActPayCoupon coupon;

    PayCouponHappyListener(TTPActPayCoupon coupon) {
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		coupon.startActivity(coupon.cTTPView.GetIntent(26));
		coupon.finish();
	}
}
