/*
 * Closes the held TTPActTerm activity by calling finish() whenever its view is clicked.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class TermCloseClickListener implements View.OnClickListener {

    private TTPActTerm term;

    TermCloseClickListener(TTPActTerm term) {
        this.term = term;
    }

    public final void onClick(View v) {
        term.finish();
    }
}
