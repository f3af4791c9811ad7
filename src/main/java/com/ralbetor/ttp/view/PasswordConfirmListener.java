/*
 * Forwards the confirm click to the static checkPassword on TTPActPassword and passes it the
 * activity held by this listener.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PasswordConfirmListener implements View.OnClickListener {
    private TTPActPassword password;

    PasswordConfirmListener(TTPActPassword password) {
        this.password = password;
    }

    @Override
    public final void onClick(View view) {
        TTPActPassword.checkPassword(this.password);
    }
}
