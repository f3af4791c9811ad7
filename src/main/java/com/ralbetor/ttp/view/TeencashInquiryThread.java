/*
 * A background thread that sends the activity's cpSeq, userId, userPw, couponNo and price to the
 * inquiry endpoint and reports back only through the activity's handler and fields. The activity
 * must fill those fields and its handler before start. The thread writes progressMessage, and then
 * cashAmount or message, before sending the matching code, so the handler reads values that are
 * already set.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.PaymentDetails;

final class TeencashInquiryThread extends Thread {

    private TTPActPayTeencash activity;

    public TeencashInquiryThread(TTPActPayTeencash anActivity) {
        this.activity = anActivity;
    }

    public final void run() {
        this.activity.progressMessage = this.activity.cTTPView.getString("ttp_msg_loading_inquiry");
        this.activity.handler.sendEmptyMessage(1);

        PaymentDetails dataDetails = null;

        try {
            String commKey = this.activity.session.getCommKey();
            // Only A is plain. For cpSeq 3 and price 1000 the encrypted text begins
            // CPSeq=3&UserID=..., continues through UserPW and CouponNo, and ends &Price=1000.
            Document document = ApiClient.fetchDocument(new StringBuilder("https://api.payment-service.example/Payment/TeencashInquiry.aspx").append("?A=").append(this.activity.session.getAppKey())
                    .append("&P=").append(CryptoUtil.encrypt(commKey, new StringBuilder("CPSeq").append("=").append(this.activity.cpSeq)
                            .append("&").append("UserID").append("=").append(this.activity.userId)
                            .append("&").append("UserPW").append("=").append(this.activity.userPw)
                            .append("&").append("CouponNo").append("=").append(this.activity.couponNo)
                            .append("&").append("Price").append("=").append(this.activity.price).toString()))
                    .toString());
            if (document != null) {
                dataDetails = UserManager.parseResponse(document);
            }

            // On code "100", cashAmount comes from returnValue1 and 60 is sent. The finally still
            // runs on this return, so 2 arrives after 60.
            if (dataDetails != null && dataDetails.code.equals("100")) {
                this.activity.cashAmount = dataDetails.returnValue1;
                this.activity.handler.sendEmptyMessage(60);
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            this.activity.handler.sendEmptyMessage(2);
        }

        // Every other outcome, including an exception, lands here: a non-empty server message is
        // used, otherwise ttp_msg_error_data, and then 93 is sent.
        if (dataDetails == null || dataDetails.message == null || dataDetails.message.equals("")) {
            this.activity.message = this.activity.cTTPView.getString("ttp_msg_error_data");
        } else {
            this.activity.message = dataDetails.message;
        }
        this.activity.handler.sendEmptyMessage(93);
    }
}
