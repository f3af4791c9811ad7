/*
 * Dialog button listener with an empty handler, so clicking its button runs no code here.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    EmptyDialogClickListener() {
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
    }
}
