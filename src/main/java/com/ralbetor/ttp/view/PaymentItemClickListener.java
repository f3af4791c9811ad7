/*
 * Stores the clicked card's order number, provider name and price on the payment list activity. It
 * then starts the password screen from intent type 9, with PasswordType "B", for a result under
 * request code 3.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

import com.ralbetor.ttp.data.CardInfo;

/**
 * Payment item click listener — remembers the chosen payment and asks for the password.
 */
final class PaymentItemClickListener implements View.OnClickListener {
    private final CardInfo item;
    private TTPActPaymentList activity;

    PaymentItemClickListener(TTPActPaymentList activity, CardInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The fields are set before the screen starts, so they are in place whatever result comes
        // back.
        activity.orderNo = item.orderNo;
        activity.cpName = item.cpName;
        activity.price = item.price;
        Intent i = activity.cTTPView.GetIntent(9);
        i.putExtra("PasswordType", "B");
        activity.startActivityForResult(i, 3);
    }
}
