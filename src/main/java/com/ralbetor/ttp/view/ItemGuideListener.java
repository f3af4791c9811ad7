/*
 * Opens the screen from GetIntent(6) when clicked and passes it the item's three guide texts
 * (ship, return and service) from itemInfo as extras.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class ItemGuideListener implements View.OnClickListener {
	private TTPActItem item;

    ItemGuideListener(TTPActItem item) {
		this.item = item;
	}

	public final void onClick(View v) {
        Intent i = item.cTTPView.GetIntent(6);
        // The extras are read from itemInfo at click time, so they carry whatever the item holds
        // then.
        i.putExtra("GuideShip", item.itemInfo.guideShip);
        i.putExtra("GuideReturn", item.itemInfo.guideReturn);
        i.putExtra("GuideService", item.itemInfo.guideService);
        item.startActivity(i);
	}
}
