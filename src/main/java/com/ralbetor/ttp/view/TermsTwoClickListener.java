/*
 * On click, starts the screen from cTTPView.GetIntent(16) with a WebTitle extra taken from
 * ttp_title_term2 and a WebUrl extra pointing at the second terms page. It differs from
 * TermsOneClickListener only in those two values.
 */
package com.ralbetor.ttp.view;

import android.content.Intent;
import android.view.View;

final class TermsTwoClickListener implements View.OnClickListener {

    private TTPActPayTeencash activity;

    TermsTwoClickListener(TTPActPayTeencash activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent anIntent = this.activity.cTTPView.GetIntent(16);
        anIntent.putExtra("WebTitle", activity.getString(activity.cTTPView.getStringId("ttp_title_term2")));
        anIntent.putExtra("WebUrl", "http://m.payment-service.example/App/Terms2.htm");
        this.activity.startActivity(anIntent);
    }
}
