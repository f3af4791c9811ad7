/*
 * Turns a View click on the dialog's negative button into a call to the builder's DialogInterface
 * listener with the NoTitleDialog and BUTTON_NEGATIVE, reading that listener afresh on every
 * click.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    private final NoTitleDialog dialog;
    private DialogBuilder builder;

    NegativeClickListener(DialogBuilder dialogBuilder, NoTitleDialog dialog) {
        this.builder = dialogBuilder;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
