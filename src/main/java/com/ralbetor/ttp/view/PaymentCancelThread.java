/*
 * Cancels the activity's order on a background thread: it builds an AppCP/OrderNo query, encrypts
 * it with the session's comm key, fetches the XML reply and stores the parsed result in
 * activity.payResult. It sends 1 before the request, 2 in finally and 54 last, codes that
 * PaymentListHandler handles as show progress, dismiss progress and open the result screen.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;

/**
 * Thread that cancels a payment.
 */
final class PaymentCancelThread extends Thread {
    private TTPActPaymentList activity;

    public PaymentCancelThread(TTPActPaymentList activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.messageHandler.sendEmptyMessage(1);
        try {
            String commKey = activity.session.getCommKey();
            String reqStr = "AppCP=" + activity.session.getAppCode() + "&OrderNo=" + activity.orderNo;
            reqStr = CryptoUtil.encrypt(commKey, reqStr);
            Document doc;
            String url = "https://api.paygate.example/Payment/PayCancel.aspx?"
                         + "A=" + activity.session.getAppKey()
                         + "&P=" + reqStr;
            doc = ApiClient.fetchDocument(url);
            // A null document leaves payResult null, which case 54 reports as result code 99.
            activity.payResult = doc == null ? null : UserManager.parseResponse(doc);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.messageHandler.sendEmptyMessage(2);
        }
        // Sent after the finally block, so 54 always follows 2, whether the request succeeded or
        // threw.
        activity.messageHandler.sendEmptyMessage(54);
    }
}
