/*
 * Opens the screen from GetIntent(16), with a WebTitle from ttp_title_term1 and a fixed WebUrl for
 * the first terms page. The book-payment screen opens the second terms page in the same way.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class PayCultureTermsOneListener implements View.OnClickListener {
    private TTPActPayCulture culture;

    PayCultureTermsOneListener(TTPActPayCulture culture) {
        this.culture = culture;
    }

    @Override
    public final void onClick(View view) {
        Intent i = culture.cTTPView.GetIntent(16);
        i.putExtra("WebTitle", culture.getString(culture.cTTPView.getStringId("ttp_title_term1")));
        i.putExtra("WebUrl", "http://m.shop-pay.example/App/Terms1.htm");
        culture.startActivity(i);
    }
}
