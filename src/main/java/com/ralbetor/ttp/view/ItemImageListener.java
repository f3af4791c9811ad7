/*
 * Opens the screen from GetIntent(16) when clicked, giving it a WebTitle from the
 * ttp_title_item_image string and the item's imageL as the WebUrl.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class ItemImageListener implements View.OnClickListener {
    private TTPActItem item;

    ItemImageListener(TTPActItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent i = this.item.cTTPView.GetIntent(16);
        i.putExtra("WebTitle", this.item.getString(this.item.cTTPView.getStringId("ttp_title_item_image")));
        // Only imageL is sent; the item's other itemInfo fields are not passed along.
        i.putExtra("WebUrl", this.item.itemInfo.imageL);
        this.item.startActivity(i);
    }
}
