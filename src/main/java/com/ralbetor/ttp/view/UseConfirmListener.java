/*
 * Confirm button of the use-coupon dialog: it only posts message 42 to the coupon activity's
 * handler, reached through the CouponUseClickListener that built the dialog.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class UseConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    UseConfirmListener(CouponUseClickListener listener)
    {
        parentListener = listener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        parentListener.activity.handler.sendEmptyMessage(42);
    }

    private CouponUseClickListener parentListener;
}
