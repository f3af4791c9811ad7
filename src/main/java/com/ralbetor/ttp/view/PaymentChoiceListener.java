/*
 * Handles a selection in a list dialog by mapping the picked index to an intent index on the
 * payment screen's cTTPView. It starts that activity and then finishes the payment screen.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class PaymentChoiceListener implements DialogInterface.OnClickListener {

    private TTPActBSPayment payment;

    PaymentChoiceListener(TTPActBSPayment payment) {
        this.payment = payment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //선택한 항목의 index에 해당하는 Activity를 실행한다.
        if (which == 0) {
            // Item order does not follow intent order: items 0 to 5 map to 23, 26, 25, 29, 30 and
            // 24.
            payment.startActivity(payment.cTTPView.GetIntent(23));
        } else if (which == 1) {
            payment.startActivity(payment.cTTPView.GetIntent(26));
        } else if (which == 2) {
            payment.startActivity(payment.cTTPView.GetIntent(25));
        } else if (which == 3) {
            payment.startActivity(payment.cTTPView.GetIntent(29));
        } else if (which == 4) {
            payment.startActivity(payment.cTTPView.GetIntent(30));
        } else if (which == 5) {
            payment.startActivity(payment.cTTPView.GetIntent(24));
        }
        // This runs for any which value, so an index outside 0 to 5 starts nothing but still
        // closes the payment screen.
        payment.finish();//결제 수단에 따른 화면을 실행하였으므로 현재 Activity는 종료한다.
    }
}
