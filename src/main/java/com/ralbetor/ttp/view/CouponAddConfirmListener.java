package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;

//쿠폰 등록 처리를 요청하기 위해 버튼을 눌렀을 경우 쿠폰 등록 여부를 확인하기 위한 동작을 실행하는 함수
final class CouponAddConfirmListener implements View.OnClickListener {

    TTPActCoupon coupon;

    CouponAddConfirmListener(TTPActCoupon coupon) {
        this.coupon = coupon;
    }

    /**
     * Only OK goes on to register the coupon; Cancel and dismissing leave nothing registered.
     */
    @Override
    public final void onClick(View v) {
        //실제 쿠폰을 등록할 것인지에 대해 사용자에게 재확인을 받기 위한 Dialog
        AlertDialog alertDialog =
                new AlertDialog
                        .Builder(coupon)
                        .setTitle(coupon.cTTPView.getString("ttp_title_coupon_add"))
                        .setMessage(coupon.cTTPView.getString("ttp_msg_coupon_add_ask"))
                        .setPositiveButton(coupon.cTTPView.getString("ttp_btn_ok"), new CouponAddYesListener(this))//확인 버튼을 누르면 쿠폰 등록을 의미하는 index를 Message queue에 넣는다.
                        .setNegativeButton(coupon.cTTPView.getString("ttp_btn_cancel"), new CouponNoOpListener())//취소 버튼을 누르면 아무런 처리를 하지 않는다.
                        .show();
    }
}
