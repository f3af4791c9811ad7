package com.ralbetor.ttp.view;

final class PayProcessThread extends Thread {//실제 결제 process 작업을 수행한다.

    private TTPActBSPayment payment;

    public PayProcessThread(TTPActBSPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void run() {
        // Display loading message
        payment.loadingMessage = payment.cTTPView.getString("ttp_msg_loading_pay_process");
        //결제 처리 시작을 알리는 Message Queue를 넣는다.
        payment.handler.sendEmptyMessage(1);

        // Exceptions are only printed; finally always sends 2 so the progress dialog opened by 1
        // is closed even on failure.
        try {
            //실제 결제 process를 수행한다.
            payment.cTTPView.PayProcess(payment.resultCode, payment.orderNo);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Dismiss loading message at the end
            //결제 처리 작업이 완료되었음을 알리는 Message Queue를 넣는다.
            payment.handler.sendEmptyMessage(2);
        }
    }
}
