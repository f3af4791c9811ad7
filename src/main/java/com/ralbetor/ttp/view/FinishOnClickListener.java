/*
 * Handles a dialog button by closing the main activity it was given, ignoring which button was
 * pressed.
 */
package com.ralbetor.ttp.view;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

    private TTPActBSMain main;

    FinishOnClickListener(TTPActBSMain main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //결제 화면을 종료한다.
        main.finish();
    }
}
