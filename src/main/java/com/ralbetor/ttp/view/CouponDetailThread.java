package com.ralbetor.ttp.view;

import java.util.HashMap;

import org.w3c.dom.Document;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.data.CouponDetail;

final class CouponDetailThread extends Thread
{

    public CouponDetailThread(TTPActCoupon ttpactcoupon)
    {
        activity = ttpactcoupon;
    }

    public final void run()
    {
        try
        {
            Object obj = null;
            TTPActCoupon ttpactcoupon = activity;
            String keyUserId = activity.session.getEncryptKey();
            String keyId = activity.session.getAppId();
            String keyKey = activity.session.getAppCode();
            // The P parameter carries the encrypted "AppCP=..." payload.
            Document document = ApiClient.requestDocument((new StringBuilder("https://api.coupon-service.example/Coupon/GetCoupon.aspx?A=")).append(keyId).append("&I=").append(activity.couponSeq).append("&P=").append(CryptoUtil.encrypt(keyUserId, (new StringBuilder("AppCP=")).append(keyKey).toString())).toString());
            if(document != null && document != null)
            {
                HashMap hashmap = ApiClient.parseNodes(document.getDocumentElement().getChildNodes());
                if(hashmap != null)
                {
                    CouponDetail coupondetail = new CouponDetail();
                    coupondetail.parseResult(hashmap);
                    obj = coupondetail;
                }
            }
            ttpactcoupon.coupon = ((CouponDetail) (obj));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        if(activity.coupon != null && activity.coupon.resultCode != null && activity.coupon.resultCode.equals("100"))
            activity.handler.sendEmptyMessage(11);
        else
            activity.handler.sendEmptyMessage(90);
    }

    private TTPActCoupon activity;
}
