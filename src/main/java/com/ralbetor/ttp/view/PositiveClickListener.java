/*
 * Turns a View click on the dialog's positive button into a call to the builder's DialogInterface
 * listener with the NoTitleDialog and BUTTON_POSITIVE, reading that listener afresh on every
 * click.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    private final NoTitleDialog dialog;
    private DialogBuilder builder;

    PositiveClickListener(DialogBuilder dialogBuilder, NoTitleDialog dialog) {
        this.builder = dialogBuilder;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
