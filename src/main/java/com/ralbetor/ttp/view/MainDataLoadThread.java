/*
 * Background thread that fetches text and image banners with the session's comm key, app key and
 * app code into main.bannerData and main.itemData, then notifies main.handler.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.BannerApi;

final class MainDataLoadThread extends Thread {

	private TTPActMain main;

	public MainDataLoadThread(TTPActMain main) {
		super();
		this.main = main;
	}

	@Override
	public final void run() {

		// load text and image banners from server.
		try {
			main.bannerData = BannerApi.getTextBanner(
					main.session.getCommKey(), main.session.getAppKey(),
					main.session.getAppCode());
			main.itemData = BannerApi
					.getImageBanner(main.session.getCommKey(),
							main.session.getAppKey(), main.session.getAppCode());

			// Returns without notifying when back was pressed during the fetch; this check is
			// skipped if either fetch throws.
			if (main.backPressed) {
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// notify the result to handler.
		if (main.itemData != null && main.bannerData != null)
			main.handler.sendEmptyMessage(11);
	}
}
