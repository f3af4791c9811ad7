/*
 * Background thread that downloads each coupon's image in list order and hands every bitmap to the
 * list handler as message 21, with the coupon index in arg1.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralbetor.ttp.core.CoreUtils;
import com.ralbetor.ttp.data.Coupon;

final class CouponImageThread extends Thread
{

    public CouponImageThread(TTPActCouponList list)
    {
        couponList = list;
    }

    public final void run()
    {
        for(int i = 0; i < couponList.couponList.coupons.size(); i++)
        {
            // Coupons without an image URL, and failed downloads, send no message, so their
            // ImageView is left untouched.
            if(((Coupon)couponList.couponList.coupons.get(i)).imageUrl == null || ((Coupon)couponList.couponList.coupons.get(i)).imageUrl.equals(""))
                continue;
            Bitmap bitmap = CoreUtils.downloadBitmap(((Coupon)couponList.couponList.coupons.get(i)).imageUrl);
            if(bitmap == null)
                continue;
            // Message.obtain takes a pooled message, and setTarget makes sendToTarget deliver it
            // to the handler's thread.
            Message message = Message.obtain();
            message.setTarget(couponList.handler);
            message.what = 21;
            message.arg1 = i;
            message.obj = bitmap;
            message.sendToTarget();
        }

    }

    private TTPActCouponList couponList;
}
