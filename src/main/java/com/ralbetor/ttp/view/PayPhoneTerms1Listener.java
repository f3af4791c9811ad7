/*
 * Opens the first terms page in the web view activity (intent id 16), passing its title and page
 * address as WebTitle and WebUrl extras.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class PayPhoneTerms1Listener implements View.OnClickListener {

	private TTPActPayPhone phone;

	PayPhoneTerms1Listener(TTPActPayPhone phone) {
		this.phone = phone;
	}

	public final void onClick(View view) {

		// open web view url with term 1 page.
		Intent i = phone.cTTPView.GetIntent(16);
		i.putExtra("WebTitle", phone.getString(phone.cTTPView
				.getStringId("ttp_title_term1")));
		i.putExtra("WebUrl", "http://m.payment.example/App/Terms1.htm");
		phone.startActivity(i);
	}
}
