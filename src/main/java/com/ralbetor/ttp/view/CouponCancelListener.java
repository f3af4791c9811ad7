package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class CouponCancelListener implements DialogInterface.OnCancelListener {

    private CouponHandler handler;

    CouponCancelListener(CouponHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        //작업 종료가 요청된 경우 기존 작업을 종료시킨다.
        handler.coupon.busy = true;
        handler.coupon.finish();//쿠폰 상세 화면을 종료한다.
    }
}
