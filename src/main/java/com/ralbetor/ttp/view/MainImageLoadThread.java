/*
 * Reads each main item's image from the session cache and posts it as message 21, with the item
 * index in arg1; entries with no cached image are skipped.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Message;

final class MainImageLoadThread extends Thread {

	private TTPActMain main;

	public MainImageLoadThread(TTPActMain main) {
		super();
		this.main = main;
	}

	@Override
	public final void run() {

		// load downloaded images.
		for (int i = 0; i < main.itemData.entries.size(); i++) {

			Bitmap image = main.session.getCachedImage(main.itemData.entries
					.get(i).imageUrl);
			if (image == null)
				continue;

			Message message = Message.obtain();
			message.setTarget(main.handler);
			message.what = 21;
			message.arg1 = i;
			message.obj = image;
			message.sendToTarget();
		}

		// Trimming waits until every entry has been read from the cache.
		main.session.trimSavedImages();
	}
}
