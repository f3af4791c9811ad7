/*
 * On click with non-empty keywordEdit text, posts messages 6 then 10 to the TTPActZipcode handler.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class ZipcodeSearchClickListener implements View.OnClickListener {

    private TTPActZipcode zipcode;

    ZipcodeSearchClickListener(TTPActZipcode aZipcode) {
        this.zipcode = aZipcode;
    }

    public final void onClick(View aView) {
        // An empty keyword makes the click do nothing.
        if (!this.zipcode.keywordEdit.getText().toString().equals("")) {
            this.zipcode.handler.sendEmptyMessage(6);
            this.zipcode.handler.sendEmptyMessage(10);
        }
    }
}
