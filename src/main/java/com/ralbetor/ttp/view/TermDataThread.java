/*
 * Calls session.register with 1 when term4Check is checked and 0 otherwise. It sends 79 on code
 * "100"; otherwise it stores a non-empty server message, or the ttp_msg_error_data string, in
 * errorMessage and sends 71. Message 2 comes from the finally block on both paths.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.data.PaymentDetails;

final class TermDataThread extends Thread {

    private TTPActTerm term;

    public TermDataThread(TTPActTerm term) {
        this.term = term;
    }

    public final void run() {
        this.term.handler.sendEmptyMessage(1);
        PaymentDetails vDetails = null;
        boolean agree = term.term4Check.isChecked();
        try {
            vDetails = term.session.register(agree?1:0);
            if (vDetails != null && vDetails.code.equals("100")) {
                term.handler.sendEmptyMessage(79);
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            term.handler.sendEmptyMessage(2);
        }

        if (vDetails == null || vDetails.message == null || vDetails.message.equals("")) {
            term.errorMessage = term.getString(term.cTTPView.getStringId("ttp_msg_error_data"));
        } else {
            term.errorMessage = vDetails.message;
        }
        term.handler.sendEmptyMessage(71);
    }
}
