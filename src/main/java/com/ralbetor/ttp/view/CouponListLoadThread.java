/*
 * Background thread that loads the coupon list into couponList.couponList using the session keys
 * and reports the result through the handler.
 */
package com.ralbetor.ttp.view;

final class CouponListLoadThread extends Thread
{

    public CouponListLoadThread(TTPActCouponList list)
    {
        couponList = list;
    }

    public final void run()
    {
        try
        {
            couponList.couponList = DialogBuilder.getUser(couponList.session.getCommKey(), couponList.session.getAppKey(), couponList.session.getAppCode());
        }
        catch(Exception exception)
        {
            // An exception leaves the field as it was, and the result check below still runs.
            exception.printStackTrace();
        }
        // Result code "100" with no coupons sends 92, and with coupons sends 11. Any other code, a
        // null result or a null code sends 90.
        if(couponList.couponList != null && couponList.couponList.resultCode != null && couponList.couponList.resultCode.equals("100"))
        {
            if(couponList.couponList.coupons.size() == 0)
                couponList.handler.sendEmptyMessage(92);
            else
                couponList.handler.sendEmptyMessage(11);
        } else
        {
            couponList.handler.sendEmptyMessage(90);
        }
    }

    private TTPActCouponList couponList;
}
