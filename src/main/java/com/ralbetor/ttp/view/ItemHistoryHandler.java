/*
 * Steps the item history screen through loading. Message 10 starts the data thread. Message 11
 * shows the list and queues 20, which starts the image thread. Each 21 then applies one image to
 * its row. Codes 90, 91 and 92 replace the list with the empty view and a matching error text.
 */
package com.ralbetor.ttp.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ItemHistoryHandler extends Handler {

	private TTPActItemHistory history;

	ItemHistoryHandler(TTPActItemHistory history) {
		super();
		this.history = history;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {

		case 1: {

			history.showLoadingView();

			break;
		}
		case 10: {

			// start to load data.
			new ItemHistoryLoadThread(history).start();

			break;
		}
		case 20: {

			// start image loading.
			new ItemHistoryImageThread(history).start();

			break;
		}
		case 11: {

			// on receiving a history data.
			TTPActItemHistory.showItemList(history);

			// start image loading.
			history.handler.sendEmptyMessage(20);

			break;
		}
		case 21: {

			// arg1 is the item index set by the image thread; an index with no view is skipped.
			ImageView imageView = history.itemImages.get(msg.arg1);
			if (imageView != null)
				imageView.setImageBitmap((Bitmap) msg.obj);

			break;
		}
		case 90: {

			history.emptyMessage.setText(history.cTTPView
					.getString("ttp_msg_error_data"));

			history.showEmptyView();

			break;
		}
		case 91: {

			history.emptyMessage.setText(history.cTTPView
					.getString("ttp_msg_error_set_data"));

			history.showEmptyView();

			break;
		}
		case 92: {

			history.emptyMessage.setText(history.cTTPView
					.getString("ttp_msg_error_no_data"));

			history.showEmptyView();

			break;
		}

		default:
			break;
		}
	}
}
