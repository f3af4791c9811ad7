package com.ralbetor.ttp.view;

import android.app.Dialog;
import android.content.Context;

public final class NoTitleDialog extends Dialog {

    public NoTitleDialog(Context context) {
        super(context);
        requestWindowFeature(1);
    }
}
