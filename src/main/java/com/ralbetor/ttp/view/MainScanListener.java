/*
 * Starts the scanner intent in QR mode, so the main activity receives the scan result under
 * request code 0.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class MainScanListener implements View.OnClickListener {

	private TTPActMain main;

	MainScanListener(TTPActMain main) {
		this.main = main;
	}

	public final void onClick(View v) {

		// call zxing intent.
		Intent i = main.cTTPView.GetIntent(13);
		i.putExtra("SCAN_MODE", "QR_CODE_MODE");
		main.startActivityForResult(i, 0);
	}
}
