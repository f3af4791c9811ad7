/*
 * Runs off the UI thread over the activity's payment items in order and downloads each card image.
 * Each bitmap is posted to the activity's message handler as message 21, with the item index in
 * arg1, so the UI thread can attach it to that row. It reads paymentResult directly, so the list
 * must be loaded before the thread starts.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralbetor.ttp.core.CoreUtils;

/**
 * Thread that downloads payment card images.
 * Consecutive items with the same image URL reuse the last downloaded bitmap.
 */
final class PaymentImageLoadThread extends Thread {
    private TTPActPaymentList activity;

    public PaymentImageLoadThread(TTPActPaymentList activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String priorUrl = "";
        Bitmap bitmap = null;
        for (int i = 0; i < activity.paymentResult.items.size(); ++i) {
            if (activity.paymentResult.items.get(i).imageUrl == null || activity.paymentResult.items.get(i).imageUrl.equals("")) continue;
            // A download happens only when the URL differs from the last non-empty one. For
            // example, URLs A, A, B give two downloads, and a null result for A is reused, so
            // neither A item gets a message.
            if (!priorUrl.equals(activity.paymentResult.items.get(i).imageUrl)) {
                bitmap = CoreUtils.downloadBitmap(activity.paymentResult.items.get(i).imageUrl);
            }
            if (bitmap != null) {
                Message msg = Message.obtain();
                msg.setTarget(activity.messageHandler);
                msg.what = 21;
                msg.arg1 = i;
                msg.obj = bitmap;
                msg.sendToTarget();
            }
            priorUrl = activity.paymentResult.items.get(i).imageUrl;
        }
    }
}
