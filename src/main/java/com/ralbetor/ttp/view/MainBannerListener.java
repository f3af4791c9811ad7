/*
 * Opens the target of the text banner now shown, picked by main.selectedIndex.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;
import com.ralbetor.ttp.data.TextBanner;

final class MainBannerListener implements View.OnClickListener {

	private TTPActMain main;

	MainBannerListener(TTPActMain main) {
		this.main = main;
	}

	public final void onClick(View v) {

		TextBanner banner = main.bannerData.entries.get(main.selectedIndex);
		// Type 1 opens the notice page in the web view intent. Type 2 opens an item page by
		// sequence for "SEQ" or by URL for "URL". Any other type or link type does nothing.
		if (banner.type == 1) {

			// open web view url with notice page.
			Intent i = main.cTTPView.GetIntent(16);
			i.putExtra("WebTitle",
					main.getString(main.cTTPView.getStringId("ttp_title_notice")));
			i.putExtra("WebUrl", "http://m.payment.example/App/Notice.aspx");
			main.startActivity(i);

		} else if (banner.type == 2) {

			if (banner.linkType.equals("SEQ"))
				main.openItemPage("4", "Item",
						banner.link);
			else if (banner.linkType.equals("URL"))
				main.openItemPage("4", "Url",
						banner.link);
		}
	}
}
