/*
 * Opens the screen from intent 30, then finishes this coupon activity so it is removed from the
 * back stack.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayCouponOnCashListener implements View.OnClickListener {
	private TTPActPayCoupon coupon;

    PayCouponOnCashListener(TTPActPayCoupon coupon) {
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		coupon.startActivity(coupon.cTTPView.GetIntent(30));
		coupon.finish();
	}
}
