/*
 * Handles a dialog button by doing nothing, so the click only dismisses the dialog.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class ItemDismissOkListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
