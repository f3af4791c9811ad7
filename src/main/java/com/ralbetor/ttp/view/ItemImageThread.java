/*
 * Downloads the item's large and small images into item.image and item.thumb, then sends message
 * 21 even when either URL was empty and nothing was fetched.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.core.CoreUtils;

final class ItemImageThread extends Thread {

	private TTPActItem item;

	public ItemImageThread(TTPActItem item) {
		super();
		this.item = item;
	}

	@Override
	public final void run() {

		// download image bitmap.
		if (item.itemInfo.imageL != null && !item.itemInfo.imageL.equals(""))
			item.image = CoreUtils.downloadBitmap(item.itemInfo.imageL);

		if (item.itemInfo.imageS != null && !item.itemInfo.imageS.equals(""))
			item.thumb = CoreUtils.downloadBitmap(item.itemInfo.imageS);

		// notify result to handler.
		item.handler.sendEmptyMessage(21);
	}
}
