/*
 * Opens the goods page for a payment item through intent type 5 from views and marks the source
 * with ItemFrom "3".
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

import com.ralbetor.ttp.data.CardInfo;

/**
 * Payment item open click listener — opens the item's goods page.
 */
final class PaymentItemOpenClickListener implements View.OnClickListener {
    private final CardInfo item;
    private TTPViews views;

    PaymentItemOpenClickListener(TTPViews views, CardInfo item) {
        this.views = views;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = views.GetIntent(5);
        intent.putExtra("ItemFrom", "3");
        // A non-empty item URL takes precedence; only when it is null or empty is the encoded item
        // sequence sent instead, so just one of ItemUrl or ItemSeq is set.
        if (item.itemUrl != null && item.itemUrl.length() > 0) {
            intent.putExtra("ItemUrl", item.itemUrl);
        } else {
            intent.putExtra("ItemSeq", item.itemSeqEnc);
        }
        views.cContext.startActivity(intent);
    }
}
