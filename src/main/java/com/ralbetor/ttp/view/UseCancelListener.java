/*
 * Dialog button click callback; its onClick is empty, so a click runs no code of its own here.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class UseCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    UseCancelListener()
    {
    }

    public final void onClick(DialogInterface dialog, int i)
    {
    }
}
