/*
 * Opens the screen from GetIntent(16), with a WebTitle from ttp_title_term2 and a fixed WebUrl for
 * the second terms page. This is the same title-and-URL pattern the item image listener uses.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class PayBookTermsTwoListener implements View.OnClickListener {
    private TTPActPayBook book;

    PayBookTermsTwoListener(TTPActPayBook book) {
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        Intent i = book.cTTPView.GetIntent(16);
        i.putExtra("WebTitle", book.getString(book.cTTPView.getStringId("ttp_title_term2")));
        i.putExtra("WebUrl", "http://m.shop-pay.example/App/Terms2.htm");
        book.startActivity(i);
    }
}
