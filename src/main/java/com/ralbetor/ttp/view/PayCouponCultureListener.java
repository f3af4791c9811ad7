/*
 * Opens the screen from intent 23, then finishes the coupon activity so it leaves the back stack.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayCouponCultureListener implements View.OnClickListener {
	private TTPActPayCoupon coupon;

    PayCouponCultureListener(TTPActPayCoupon coupon) {
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		coupon.startActivity(coupon.cTTPView.GetIntent(23));
		coupon.finish();
	}
}
