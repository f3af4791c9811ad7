/*
 * Dialog button click callback whose onClick body is empty, so a click runs no code of its own
 * here.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class AlertOkListener
    implements android.content.DialogInterface.OnClickListener
{

    AlertOkListener()
    {
    }

    public final void onClick(DialogInterface dialog, int i)
    {
    }
}
