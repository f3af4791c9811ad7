/*
 * Background thread that downloads the coupon's company logo into the activity, then posts message
 * 21 to its handler.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.core.CoreUtils;

final class CompanyLogoThread extends Thread
{

    public CompanyLogoThread(TTPActCoupon coupon)
    {
        activity = coupon;
    }

    public final void run()
    {
        if(activity.coupon.companyLogo != null && !activity.coupon.companyLogo.equals(""))
            activity.logoBitmap = CoreUtils.downloadBitmap(activity.coupon.companyLogo);
        // Sent also when the URL is null or empty, in which case logoBitmap is left unchanged.
        activity.handler.sendEmptyMessage(21);
    }

    private TTPActCoupon activity;
}
