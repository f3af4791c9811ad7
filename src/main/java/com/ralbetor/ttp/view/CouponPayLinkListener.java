/*
 * Click handler that opens the coupon screen for the given payment, with no check of the payment
 * step.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class CouponPayLinkListener implements View.OnClickListener {

    private TTPActBSPayment payment;

    CouponPayLinkListener(TTPActBSPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void onClick(View v) {
        TTPActBSPayment.openCoupon(payment);//쿠폰 화면을 보여주는 함수
    }
}
