package com.ralbetor.ttp.view;

import android.view.View;
import com.ralbetor.ttp.data.MerchantInfo;

final class MainItemListener implements View.OnClickListener {

	private TTPActMain main;
	private final MerchantInfo banner;

	MainItemListener(TTPActMain main, MerchantInfo banner) {
		this.main = main;
		this.banner = banner;
	}

	public final void onClick(View v) {

		if (banner.merchantId != null && banner.merchantId.length() > 0)
			main.openItemPage("4", "Url",
					banner.merchantId);
		else
			main.openItemPage("4", "Item",
					banner.merchantName);
	}
}
