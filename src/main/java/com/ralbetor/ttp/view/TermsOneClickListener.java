/*
 * On click, starts the screen from cTTPView.GetIntent(16) with a WebTitle extra taken from
 * ttp_title_term1 and a WebUrl extra pointing at the first terms page. It differs from
 * TermsTwoClickListener only in those two values.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class TermsOneClickListener implements View.OnClickListener {

    private TTPActPayTeencash activity;

    TermsOneClickListener(TTPActPayTeencash activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent anIntent = this.activity.cTTPView.GetIntent(16);
        anIntent.putExtra("WebTitle", activity.getString(activity.cTTPView.getStringId("ttp_title_term1")));
        anIntent.putExtra("WebUrl", "http://m.payment-service.example/App/Terms1.htm");
        this.activity.startActivity(anIntent);
    }
}
