package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;
import com.ralbetor.ttp.data.OptionInfo;

final class MainBannerListener implements View.OnClickListener {

	private TTPActMain main;

	MainBannerListener(TTPActMain main) {
		this.main = main;
	}

	public final void onClick(View v) {

		OptionInfo banner = main.bannerData.entries.get(main.selectedIndex);
		if (banner.optionId == 1) {

			// open web view url with notice page.
			Intent i = main.cTTPView.GetIntent(16);
			i.putExtra("WebTitle",
					main.getString(main.cTTPView.getStringId("ttp_title_notice")));
			i.putExtra("WebUrl", "http://m.payment.example/App/Notice.aspx");
			main.startActivity(i);

		} else if (banner.optionId == 2) {

			if (banner.optionValue.equals("SEQ"))
				main.openItemPage("4", "Item",
						banner.optionNote);
			else if (banner.optionValue.equals("URL"))
				main.openItemPage("4", "Url",
						banner.optionNote);
		}
	}
}
