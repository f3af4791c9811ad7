package com.ralbetor.ttp.view;

import android.view.View;

//쿠폰 화면의 quantity를 증가시키는 버튼
final class IncreaseCountClickListener implements View.OnClickListener {

    private TTPActCoupon coupon;

    IncreaseCountClickListener(TTPActCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View v) {
        //현재 수량을 하나 증가시킨다.
        coupon.qty++;
        //변경된 수량의 값을 표시한다.
        coupon.qtyText.setText(Integer.toString(coupon.qty));
    }
}
