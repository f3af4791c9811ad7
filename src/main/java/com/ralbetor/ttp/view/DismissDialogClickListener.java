package com.ralbetor.ttp.view;

import android.content.DialogInterface;

/**
 * Button listener that dismisses the dialog.
 */
final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
