package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;

//Dialog를 닫고 휴대폰 결제 사용 설정을 끈 뒤 결제를 시작하는 함수
final class CouponPayClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    private TTPActBSMain main;

    CouponPayClickListener(TTPActBSMain main, AlertDialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();//Dialog를 닫는다.
        main.session.savePref("AppUsePayPhone", "N");//휴대폰 결제 사용 설정을 "N"으로 변경한다.
        main.startPayment(false);
    }
}
