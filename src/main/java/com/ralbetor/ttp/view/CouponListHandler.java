/*
 * Main-thread dispatcher for the coupon list screen. Message 10 starts CouponListLoadThread, which
 * answers with 11, 90 or 92. Message 11 shows the list and queues 20, which starts
 * CouponImageThread, and its 21 messages put each bitmap into the matching ImageView. Messages 90,
 * 91 and 92 each show the empty view with their own text.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class CouponListHandler extends Handler
{

    CouponListHandler(TTPActCouponList list)
    {
        couponList = list;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            couponList.showLoadingView();
            return;

        case 10:
            (new CouponListLoadThread(couponList)).start();
            return;

        case 20:
            (new CouponImageThread(couponList)).start();
            return;

        case 11:
            TTPActCouponList.showCouponList(couponList);
            // Images start loading only after the list is built, because message 21 looks up views
            // in imageViews.
            couponList.handler.sendEmptyMessage(20);
            return;

        case 90:
            couponList.emptyMessage.setText(couponList.cTTPView.getStringId("ttp_msg_error_data"));
            couponList.showEmptyView();
            return;

        case 91:
            couponList.emptyMessage.setText(couponList.cTTPView.getStringId("ttp_msg_error_set_data"));
            couponList.showEmptyView();
            return;

        case 92:
            // Unlike the other error cases, this one sets a String from getString rather than a
            // resource id.
            couponList.emptyMessage.setText(couponList.cTTPView.getString("ttp_msg_coupon_nolist"));
            couponList.showEmptyView();
            return;

        case 21:
            // arg1 is the coupon index, so imageViews must hold one entry per coupon in the same
            // order; null entries are skipped.
            ImageView imageview = (ImageView)couponList.imageViews.get(message.arg1);
            if(imageview != null)
                imageview.setImageBitmap((Bitmap)message.obj);
            return;
        }
    }

    private TTPActCouponList couponList;
}
