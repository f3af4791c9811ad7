package com.ralbetor.ttp.view;

import android.view.View;

final class CouponOpenClickListener implements View.OnClickListener {

    private TTPActBSPayment payment;

    CouponOpenClickListener(TTPActBSPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void onClick(View v) {//결제 단계가 쿠폰 단계인 경우 쿠폰 처리 Activity를 실행
        if (payment.payStep.equals("COUPON")) {
            TTPActBSPayment.openCoupon(payment);//쿠폰 처리 Activity를 실행
        }
    }
}
