/*
 * Dialog button click callback with an empty onClick, so a click runs no code of its own here.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    DismissDialogListener()
    {
    }

    public final void onClick(DialogInterface dialog, int i)
    {
    }
}
