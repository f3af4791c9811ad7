/*
 * Reads the keyword, calls ZipcodeApi.searchZipcode and stores the result in zipcodeResult. It
 * sends 1 first, then exactly one of 11 for a non-empty list, 92 for an empty one, or 90 for
 * anything else.
 */
package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.ZipcodeApi;

final class ZipcodeSearchThread extends Thread {
    private TTPActZipcode zipcode;

    public ZipcodeSearchThread(TTPActZipcode aZipcode) {
        this.zipcode = aZipcode;
    }

    public final void run() {
        zipcode.handler.sendEmptyMessage(1);
        try {
            zipcode.zipcodeResult = ZipcodeApi.searchZipcode(zipcode.keywordEdit.getText().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only resultCode "100" counts as a completed search. A null result, another code or an
        // exception from the call all fall through to 90.
        if (zipcode.zipcodeResult != null && zipcode.zipcodeResult.resultCode != null && zipcode.zipcodeResult.resultCode.equals("100")) {
            if (zipcode.zipcodeResult.zipcodes.size() == 0) {
                zipcode.handler.sendEmptyMessage(92);
                return;
            }

            zipcode.handler.sendEmptyMessage(11);
            return;
        }

        zipcode.handler.sendEmptyMessage(90);
    }
}
