/*
 * A Dialog whose constructor requests FEATURE_NO_TITLE, which Android accepts only before any
 * content is added.
 */
package com.ralbetor.ttp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public final class NoTitleDialog extends Dialog {

    public NoTitleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
