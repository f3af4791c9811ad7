/*
 * Opens a goods-detail screen for a banner item when its view is clicked: onClick asks TTPViews
 * for intent 5, marks it with ItemFrom "2", attaches one item reference and starts the activity
 * from the TTPViews context.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

import com.ralbetor.ttp.api.ZipcodeApi;

/**
 * Banner item open click listener — opens the banner's goods page.
 */
final class BannerItemOpenClickListener implements View.OnClickListener {
    private final ZipcodeApi bannerItem;
    private TTPViews views;

    BannerItemOpenClickListener(TTPViews views, ZipcodeApi bannerItem) {
        this.views = views;
        this.bannerItem = bannerItem;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = views.GetIntent(5);
        intent.putExtra("ItemFrom", "2");
        // An empty URL counts as absent, so an item whose itemUrl is "" is sent by ItemSeq
        // instead.
        if (bannerItem.itemUrl != null && bannerItem.itemUrl.length() > 0) {
            intent.putExtra("ItemUrl", bannerItem.itemUrl);
        } else {
            intent.putExtra("ItemSeq", bannerItem.itemSeqEnc);
        }
        views.cContext.startActivity(intent);
    }
}
