/*
 * Handles the positive button of a dialog by queuing empty message 40 on the coupon screen's
 * handler, which it reaches through the confirm listener that created it.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class CouponAddYesListener implements DialogInterface.OnClickListener {

    private CouponAddConfirmListener parent;

    CouponAddYesListener(CouponAddConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //쿠폰 등록 작업을 의미하는 index를 Handler에 넣는다.
        parent.coupon.handler.sendEmptyMessage(40);
    }
}
