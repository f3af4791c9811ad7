/*
 * Forwards the confirm click to the static validateLogin on TTPActPayCulture, the same way the
 * book-payment confirm button does for its own screen.
 */
package com.ralbetor.ttp.view;

import android.view.View;

final class PayCultureConfirmListener implements View.OnClickListener {
    private TTPActPayCulture culture;

    PayCultureConfirmListener(TTPActPayCulture culture) {
        this.culture = culture;
    }

    @Override
    public final void onClick(View view) {
        TTPActPayCulture.validateLogin(culture);
    }
}
