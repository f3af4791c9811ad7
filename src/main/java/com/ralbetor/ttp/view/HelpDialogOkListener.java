/*
 * Dialog button listener whose handler ignores both arguments and does nothing.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class HelpDialogOkListener implements DialogInterface.OnClickListener {

    HelpDialogOkListener() {
    }

    public final void onClick(DialogInterface aDialog, int anOption) {
    }
}
