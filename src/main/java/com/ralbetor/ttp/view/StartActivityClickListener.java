package com.ralbetor.ttp.view;

import android.view.View;

//Index에 해당하는 Intent로 Activity를 실행시켜주는 함수
final class StartActivityClickListener implements View.OnClickListener {

    private TTPActBSPayment payment;

    StartActivityClickListener(TTPActBSPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void onClick(View v) {
        payment.startActivity(payment.cTTPView.GetIntent(14));//설정된 index에 해당하는 Activity를 실행
    }
}
