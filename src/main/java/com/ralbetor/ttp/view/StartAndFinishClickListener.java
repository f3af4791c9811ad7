package com.ralbetor.ttp.view;

import android.view.View;

final class StartAndFinishClickListener implements View.OnClickListener {

    private TTPActBSPayment payment;

    StartAndFinishClickListener(TTPActBSPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void onClick(View v) {
        //현재 화면에서 index를 전송하여 Activity를 전환하고 결제 화면을 종료
        payment.startActivity(payment.cTTPView.GetIntent(21));//설정된 index에 해당하는 Activity를 실행
        payment.finish();//실제 결제 처리를 위한 화면을 종료
    }
}
