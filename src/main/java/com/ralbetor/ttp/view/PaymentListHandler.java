/*
 * Runs the payment-list screen's UI steps by message code: it shows and dismisses progress, starts
 * the threads that load payments, load card images and cancel a payment, and renders their results
 * or an empty-state message. Code 11 shows the list and then queues 20, so images are fetched only
 * after the list is displayed. Codes without a case are ignored.
 */
package com.ralbetor.ttp.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Handler for TTPActPaymentList message processing.
 * Runs the UI steps requested by the payment list worker threads.
 */
final class PaymentListHandler extends Handler {

    private TTPActPaymentList activity;

    PaymentListHandler(TTPActPaymentList activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // The indeterminate progress dialog is stored on the activity so that code 2 can
            // dismiss it.
            case 1:
                activity.progressDialog = ProgressDialog.show(activity, null,
                        activity.getString(activity.cTTPView.getStringId("ttp_msg_loading_pay_cancel")), true);
                break;
            case 2:
                // The null check covers a 2 that arrives before any 1.
                if (activity.progressDialog != null) activity.progressDialog.dismiss();
                break;
            case 10:
                // LOAD_PAYMENTS — fetch payment list from API
                PaymentListLoadThread paymentListThread = new PaymentListLoadThread(activity);
                paymentListThread.start();
                break;
            case 11:
                // SHOW_PAYMENTS — display the payment list in the UI
                TTPActPaymentList.showPaymentList(activity);
                // After showing payments, load card images
                activity.messageHandler.sendEmptyMessage(20);
                break;
            case 20:
                // LOAD_PAYMENTS_IMAGE — download images for each payment card
                PaymentImageLoadThread imageLoadThread = new PaymentImageLoadThread(activity);
                imageLoadThread.start();
                break;
            case 21:
                // SHOW_PAYMENTS_IMAGE — set downloaded bitmap on the ImageView
                Bitmap bitmap = (Bitmap) msg.obj;
                // msg.arg1 selects the card's ImageView and msg.obj carries its bitmap; when no
                // view is found the bitmap is dropped.
                ImageView iv = activity.imageViews.get(msg.arg1);
                if (iv != null) {
                    iv.setImageBitmap(bitmap);
                }
                break;
            case 53:
                PaymentCancelThread pc = new PaymentCancelThread(activity);
                pc.start();
                break;
            case 54:
                Bundle bd2 = new Bundle();
                bd2.putString("PayGubun", "Cancel");
                bd2.putString("CPName", activity.cpName);
                bd2.putString("Price", activity.price);
                // Without a parsed result the result screen gets code 99 with generic failure and
                // data-error texts; otherwise the server's code, message and exception message
                // pass through.
                if (activity.payResult == null) {
                    bd2.putString("RESULT_CODE", "99");
                    bd2.putString("ResultMsg", activity.getString(activity.cTTPView.getStringId("ttp_msg_pay_result_failure")));
                    bd2.putString("Reason", activity.getString(activity.cTTPView.getStringId("ttp_msg_error_data")));
                } else {
                    bd2.putString("RESULT_CODE", activity.payResult.code);
                    bd2.putString("ResultMsg", activity.payResult.message);
                    bd2.putString("Reason", activity.payResult.exceptionMessage);
                }
                Intent pcI = activity.cTTPView.GetIntent(10);
                pcI.putExtras(bd2);
                activity.startActivity(pcI);
                // The list screen closes once the result screen has been started.
                activity.finish();
                break;
            case 90:
                // 90 shows the server's resultMsg when present, else the generic data error; 91
                // and 92 show fixed set-data and no-data errors, and all three switch to the empty
                // view.
                if (activity.paymentResult == null || activity.paymentResult.resultMsg == null) {
                    activity.emptyMessage.setText(activity.cTTPView.getString("ttp_msg_error_data"));
                } else {
                    activity.emptyMessage.setText(activity.paymentResult.resultMsg);
                }
                activity.showEmptyView();
                break;
            case 91:
                activity.emptyMessage.setText(activity.cTTPView.getString("ttp_msg_error_set_data"));
                activity.showEmptyView();
                break;
            case 92:
                activity.emptyMessage.setText(activity.cTTPView.getString("ttp_msg_error_no_data"));
                activity.showEmptyView();
                break;
        }
    }
}
