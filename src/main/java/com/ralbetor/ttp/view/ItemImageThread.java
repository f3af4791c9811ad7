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
		if (item.info.imageUrl != null && item.info.imageUrl != "")
			item.image = CoreUtils.downloadBitmap(item.info.imageUrl);

		if (item.info.thumbUrl != null && item.info.thumbUrl != "")
			item.thumb = CoreUtils.downloadBitmap(item.info.thumbUrl);

		// notify result to handler.
		item.handler.sendEmptyMessage(21);
	}
}
