/*
 * Background thread that calls DialogBuilder.useCoupon with the coupon's useCount and mode "2",
 * then reports with message 43.
 */
package com.ralbetor.ttp.view;

final class CouponUseThread extends Thread
{

    public CouponUseThread(TTPActCoupon coupon)
    {
        activity = coupon;
    }

    public final void run()
    {
        activity.loadingMessage = activity.cTTPView.getString("ttp_msg_loading_coupon");
        activity.handler.sendEmptyMessage(1);
        try
        {
            // The count comes from coupon.useCount, not qty as in CouponLoadThread, so coupon must
            // already be loaded.
            activity.couponRecord = DialogBuilder.useCoupon(activity.session.getCommKey(), activity.session.getAppKey(), activity.session.getAppCode(), activity.couponSeq, Integer.toString(activity.coupon.useCount), "2");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // Sent in finally, so message 2 follows message 1 even when the call fails.
            activity.handler.sendEmptyMessage(2);
        }
        activity.handler.sendEmptyMessage(43);
    }

    private TTPActCoupon activity;
}
