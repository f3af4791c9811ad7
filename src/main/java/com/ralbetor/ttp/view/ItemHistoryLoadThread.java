/*
 * Background thread that loads history.items through the session and reports the result to
 * history.handler as an empty message.
 */
package com.ralbetor.ttp.view;

final class ItemHistoryLoadThread extends Thread {

	private TTPActItemHistory history;

	public ItemHistoryLoadThread(TTPActItemHistory history) {
		super();
		this.history = history;
	}

	@Override
	public final void run() {

		// load data from server.
		try {
			// A thrown exception leaves items unchanged, so its earlier value still decides which
			// of messages 90, 92 or 11 is sent.
			history.items = history.session.loadItemHistory();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// notify the result to handler.
		if (history.items == null) {
			history.handler.sendEmptyMessage(90);
		} else if (history.items.size() == 0) {
			history.handler.sendEmptyMessage(92);
		} else {
			history.handler.sendEmptyMessage(11);
		}
	}
}
