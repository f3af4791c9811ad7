/*
 * Opens the screen from GetIntent(12) when clicked and waits for it to return a result.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class ItemRequestListener implements View.OnClickListener {
	private TTPActItem item;

    ItemRequestListener(TTPActItem item) {
		this.item = item;
	}

	public final void onClick(View v) {
		Intent i = item.cTTPView.GetIntent(12);
		// Android returns the result to TTPActItem's onActivityResult with request code 1.
		item.startActivityForResult(i, 1);
	}
}
