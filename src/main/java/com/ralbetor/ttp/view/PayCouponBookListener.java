/*
 * Opens the screen from intent 25, then finishes this coupon activity so it leaves the back stack.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayCouponBookListener implements View.OnClickListener {
	private TTPActPayCoupon coupon;

    PayCouponBookListener(TTPActPayCoupon coupon) {
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		coupon.startActivity(coupon.cTTPView.GetIntent(25));
		coupon.finish();
	}
}
