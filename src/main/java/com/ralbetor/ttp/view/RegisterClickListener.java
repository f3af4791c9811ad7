/*
 * Passes the register button's click to the static TTPActRegister.startRegister, using the
 * activity given at construction.
 */
package com.ralbetor.ttp.view;

import android.view.View;

/**
 * Click listener for register button.
 */
final class RegisterClickListener implements View.OnClickListener {
    private TTPActRegister activity;

    RegisterClickListener(TTPActRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TTPActRegister.startRegister(activity);
    }
}
