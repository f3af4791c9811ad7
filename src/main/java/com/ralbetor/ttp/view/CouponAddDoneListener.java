package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class CouponAddDoneListener implements DialogInterface.OnClickListener {

    private CouponHandler handler;

    CouponAddDoneListener(CouponHandler handler) {
        this.handler = handler;
    }

    /**
     * finish() runs on every result; the GetIntent(3) screen opens only for a couponRecord with
     * code "100".
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Close coupon activity
        //쿠폰 등록에 성공한 경우에만 index 3의 Activity를 실행한다.
        if (handler.coupon.couponRecord == null || !handler.coupon.couponRecord.code.equals("100")) ;
        else
            handler.coupon.startActivity(handler.coupon.cTTPView.GetIntent(3));
        handler.coupon.finish();//현재의 화면을 종료한다
    }
}
