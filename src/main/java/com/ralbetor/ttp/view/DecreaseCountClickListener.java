package com.ralbetor.ttp.view;

import android.view.View;

//쿠폰 화면의 quantity를 감소시키는 버튼
final class DecreaseCountClickListener implements View.OnClickListener {

    private TTPActCoupon coupon;

    DecreaseCountClickListener(TTPActCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View v) {
        if (coupon.qty > 1) {
            //현재 수량을 하나 뺀다.
            coupon.qty--;
            //변경된 수량의 값을 표시한다.
            coupon.qtyText.setText(Integer.toString(coupon.qty));
        }
    }
}
