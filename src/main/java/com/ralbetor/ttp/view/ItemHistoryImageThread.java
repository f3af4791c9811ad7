/*
 * Downloads each history item's image off the UI thread and posts it to the history handler as
 * message 21, with the item index in arg1 so the handler can find the matching view.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Message;
import com.ralbetor.ttp.core.CoreUtils;

final class ItemHistoryImageThread extends Thread {

	private TTPActItemHistory history;

	public ItemHistoryImageThread(TTPActItemHistory history) {
		super();
		this.history = history;
	}

	@Override
	public final void run() {

		// download image bitmap.
		for (int i = 0; i < history.items.size(); i++) {

			// Items with no URL, or whose download gives null, send nothing and keep their view as
			// it was.
			if (history.items.get(i).imageUrl == null
					|| history.items.get(i).imageUrl.equals(""))
				continue;

			Bitmap image = CoreUtils
					.downloadBitmap(history.items.get(i).imageUrl);
			if (image == null)
				continue;

			Message message = Message.obtain();
			message.setTarget(history.handler);
			message.what = 21;
			message.arg1 = i;
			message.obj = image;
			message.sendToTarget();
		}
	}
}
