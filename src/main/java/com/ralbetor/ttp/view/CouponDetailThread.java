/*
 * Background thread that fetches one coupon's details for TTPActCoupon and reports the outcome
 * through the activity's handler. It reads the session keys, requests an XML document, flattens
 * the root element's children into a map and parses that into a CouponDetail stored on
 * activity.coupon. The handler gets message 11 when the result code is "100" and message 90
 * otherwise.
 */
package com.ralbetor.ttp.view;

import java.util.HashMap;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.data.CouponDetail;

final class CouponDetailThread extends Thread
{

    public CouponDetailThread(TTPActCoupon coupon)
    {
        activity = coupon;
    }

    public final void run()
    {
        try
        {
            CouponDetail detail = null;
            // commKey only encrypts the payload; appKey goes in plain as parameter A, and
            // couponSeq as parameter I.
            String commKey = activity.session.getCommKey();
            String appKey = activity.session.getAppKey();
            String appCode = activity.session.getAppCode();
            // The P parameter carries the encrypted "AppCP=..." payload.
            Document document = ApiClient.fetchDocument((new StringBuilder("https://api.coupon-service.example/Coupon/GetCoupon.aspx?A=")).append(appKey).append("&I=").append(activity.couponSeq).append("&P=").append(CryptoUtil.encrypt(commKey, (new StringBuilder("AppCP=")).append(appCode).toString())).toString());
            if(document != null)
            {
                HashMap hashmap = ApiClient.toMap(document.getDocumentElement().getChildNodes());
                if(hashmap != null)
                {
                    CouponDetail coupondetail = new CouponDetail();
                    coupondetail.parseResult(hashmap);
                    detail = coupondetail;
                }
            }
            // Assigned even when null, so a missing document or map clears any earlier coupon.
            activity.coupon = detail;
        }
        catch(Exception exception)
        {
            // An exception skips the assignment, leaving activity.coupon as it was; the check
            // below still picks the message.
            exception.printStackTrace();
        }
        if(activity.coupon != null && activity.coupon.resultCode != null && activity.coupon.resultCode.equals("100"))
            activity.handler.sendEmptyMessage(11);
        else
            activity.handler.sendEmptyMessage(90);
    }

    private TTPActCoupon activity;
}
