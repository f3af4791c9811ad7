package com.ralbetor.ttp.view;

import android.view.View;

//결제의 중복처리를 막기 위한 Button
final class ProcessOnceClickListener implements View.OnClickListener {

    private TTPActBSPayment payment;

    ProcessOnceClickListener(TTPActBSPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void onClick(View v) {
        if (!payment.finished)//최초 1회만 클릭이 가능하도록 설정
            {
                payment.finished = true;
                payment.showCloseText();
            }
    }
}
