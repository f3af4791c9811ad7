/*
 * Click handler for the use-coupon button: it asks for confirmation, or warns when the coupon
 * lacks enough remaining quantity.
 */
package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;

final class CouponUseClickListener
    implements android.view.View.OnClickListener
{

    CouponUseClickListener(TTPActCoupon coupon)
    {
        activity = coupon;
    }

    public final void onClick(View view)
    {
        // When quantity is below useCount (for example 1 left and 2 needed), only an OK alert
        // appears. Otherwise OK hands off to UseConfirmListener, which sends message 42.
        if(activity.coupon.quantity < activity.coupon.useCount)
            (new AlertDialog.Builder(activity)).setTitle(activity.cTTPView.getStringId("ttp_title_coupon_use")).setMessage(activity.cTTPView.getStringId("ttp_msg_coupon_not_enough")).setPositiveButton(activity.cTTPView.getStringId("ttp_btn_ok"), new AlertOkListener()).show();
        else
            (new AlertDialog.Builder(activity)).setTitle(activity.cTTPView.getStringId("ttp_title_coupon_use")).setMessage(activity.cTTPView.getStringId("ttp_msg_coupon_use_ask")).setPositiveButton(activity.cTTPView.getStringId("ttp_btn_ok"), new UseConfirmListener(this)).setNegativeButton(activity.cTTPView.getStringId("ttp_btn_cancel"), new UseCancelListener()).show();
    }

    /**
     * Package-visible so UseConfirmListener can reach the activity's handler.
     */
    TTPActCoupon activity;
}
