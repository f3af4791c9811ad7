/*
 * Opens an image banner's item page, by encoded URL when itemUrlEnc is non-empty and otherwise by
 * encoded item sequence, always with launch source "4".
 */
package com.ralbetor.ttp.view;

import android.view.View;
import com.ralbetor.ttp.data.ImageBanner;

final class MainItemListener implements View.OnClickListener {

	private TTPActMain main;
	private final ImageBanner banner;

	MainItemListener(TTPActMain main, ImageBanner banner) {
		this.main = main;
		this.banner = banner;
	}

	public final void onClick(View v) {

		if (banner.itemUrlEnc != null && banner.itemUrlEnc.length() > 0)
			main.openItemPage("4", "Url",
					banner.itemUrlEnc);
		else
			main.openItemPage("4", "Item",
					banner.itemSeqEnc);
	}
}
