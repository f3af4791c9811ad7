package com.ralbetor.ttp.view;

import android.content.DialogInterface;

//쿠폰 등록 여부 확인 과정 중 쿠폰 등록 취소를 원하는 경우 실행되는 함수이다.
final class CouponNoOpListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }

}
