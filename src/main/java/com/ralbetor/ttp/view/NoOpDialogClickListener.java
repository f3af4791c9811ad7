package com.ralbetor.ttp.view;

import android.content.DialogInterface;

/**
 * No-op button listener for dialogs.
 */
final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
