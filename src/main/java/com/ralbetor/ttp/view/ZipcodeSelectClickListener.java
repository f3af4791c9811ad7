/*
 * Returns the chosen address to whoever started TTPActZipcode. It builds an Intent with the
 * starting Intent's action, puts the option's label under Zipcode and its value under Addr, and
 * then sets RESULT_OK and finishes.
 */
package com.ralbetor.ttp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralbetor.ttp.data.SimpleOption;

final class ZipcodeSelectClickListener implements View.OnClickListener {
    private final SimpleOption address;
    private TTPActZipcode zipcode;

    ZipcodeSelectClickListener(TTPActZipcode aZipcode, SimpleOption anAddress) {
        zipcode = aZipcode;
        address = anAddress;
    }

    public final void onClick(View aView) {
        Intent anIntent = new Intent(zipcode.getIntent().getAction());
        Bundle bundle = new Bundle();
        bundle.putString("Zipcode", this.address.label);
        bundle.putString("Addr", this.address.value);
        anIntent.putExtras(bundle);
        // The result is set before finish so that it is delivered when the activity closes.
        zipcode.setResult(Activity.RESULT_OK, anIntent);
        zipcode.finish();
    }
}
