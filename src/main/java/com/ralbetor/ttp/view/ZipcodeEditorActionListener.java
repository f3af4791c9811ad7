/*
 * On the keyboard search action with non-empty keywordEdit text, posts messages 6 then 10, in that
 * order, to the TTPActZipcode handler.
 */
package com.ralbetor.ttp.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ZipcodeEditorActionListener implements TextView.OnEditorActionListener {

    private TTPActZipcode zipcode;

    ZipcodeEditorActionListener(TTPActZipcode aZipcode) {
        this.zipcode = aZipcode;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other action, or an empty keyword, returns false so the event is not consumed and
        // default editor handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !this.zipcode.keywordEdit.getText().toString().equals("")) {
            this.zipcode.handler.sendEmptyMessage(6);
            this.zipcode.handler.sendEmptyMessage(10);
            return true;
        }
        return false;
    }
}
