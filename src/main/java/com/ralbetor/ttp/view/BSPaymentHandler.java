package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class BSPaymentHandler extends Handler {

    private TTPActBSPayment payment;

    BSPaymentHandler(TTPActBSPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            //Message Queue를 통해 전달된 Index를 확인하여 적절한 작업을 수행한다.
            case 1: {//결제 process를 대기 상태로 표시한다.
                payment.progressDialog =
                        ProgressDialog.show(payment, null, payment.loadingMessage, true);
                break;
            }
            case 2: {//대기 상태를 종료한다.
                payment.progressDialog.dismiss();
                break;
            }
            case 33: {
                //해당 Activity를 종료한다.
                payment.finish();
                break;
            }
            case 61: {
                //결제 process를 실행하는 Thread를 시작한다.
                PayProcessThread thread = new PayProcessThread(payment);
                thread.start();
                break;
            }
        }
    }
}
