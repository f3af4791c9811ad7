/*
 * A background thread that submits the payment and stores the parsed response in the activity's
 * payResult. Unlike the inquiry and user-add threads, it sends 51 after 2 whatever happened, so
 * the handler must judge success from payResult itself. If an exception occurs before the
 * assignment, payResult keeps its previous value.
 */
package com.ralbetor.ttp.view;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;

final class TeencashPayThread extends Thread {
    private TTPActPayTeencash activity;

    public TeencashPayThread(TTPActPayTeencash anActivity) {
        this.activity = anActivity;
    }

    public final void run() {
        this.activity.progressMessage = this.activity.cTTPView.getString("ttp_msg_loading_pay");
        this.activity.handler.sendEmptyMessage(1);
        try {
            String commKey = this.activity.session.getCommKey();
            Document document = ApiClient
                    .fetchDocument(new StringBuilder("https://api.payment-service.example/Payment/TeencashPay.aspx").append("?A=")
                            .append(this.activity.session.getAppKey()).append(new StringBuilder("&").append("F").append("=").append(this.activity.fValue).toString())
                            .append("&P=").append(CryptoUtil.encrypt(commKey, new StringBuilder(String.valueOf(this.activity.payParams)).append("&")
                                    .append("UserID").append("=").append(this.activity.userId)
                                    .append("&").append("UserPW").append("=").append(this.activity.userPw)
                                    .append("&").append("CouponNo").append("=").append(this.activity.couponNo).toString()))
                            .toString());
            this.activity.payResult = document == null ? null : UserManager.parseResponse(document);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            this.activity.handler.sendEmptyMessage(2);
        }
        this.activity.handler.sendEmptyMessage(51);
    }
}
