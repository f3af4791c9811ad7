/*
 * Turns message codes from ZipcodeSearchThread and TTPActZipcode into view changes: it shows the
 * loading view, shows or hides the soft keyboard, starts a search, shows the result list, or shows
 * the empty view with an error text. Codes not listed are ignored.
 */
package com.ralbetor.ttp.view;

import android.os.Handler;
import android.os.Message;

final class ZipcodeHandler extends Handler {
    private TTPActZipcode zipcode;

    ZipcodeHandler(TTPActZipcode aZipcode) {
        zipcode = aZipcode;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 로딩뷰를 보여준다
                zipcode.showLoadingView();
                return;

            case 5: // 소프트웨어 키패드 보여줌
                zipcode.inputMethodManager.showSoftInput(zipcode.keywordEdit, 0);
                return;
            case 6: // 소프트웨어 키패드 감춤
                zipcode.inputMethodManager.hideSoftInputFromWindow(zipcode.keywordEdit.getWindowToken(), 0);
                return;

            // Each 10 starts a new search thread that reads the current text of keywordEdit.
            case 10:
                new ZipcodeSearchThread(zipcode).start();
                return;

            case 11:
                TTPActZipcode.showZipcodeList(zipcode);
                return;

            // Used for failed searches. The server's resultMessage is shown when present,
            // otherwise the generic ttp_msg_error_data.
            case 90:
                if (zipcode.zipcodeResult == null || zipcode.zipcodeResult.resultMessage == null) {
                    zipcode.emptyMessage.setText(zipcode.cTTPView.getStringId("ttp_msg_error_data"));
                } else {
                    zipcode.emptyMessage.setText(zipcode.zipcodeResult.resultMessage);
                }
                zipcode.showEmptyView();
                return;

            case 91:
                // setText(int) resolves the resource id itself, while case 92 passes an already
                // resolved String; both overloads give the same text.
                zipcode.emptyMessage.setText(zipcode.cTTPView.getStringId("ttp_msg_error_set_data"));
                zipcode.showEmptyView();
                return;

            case 92:
                zipcode.emptyMessage.setText(zipcode.cTTPView.getString("ttp_msg_error_no_data"));
                zipcode.showEmptyView();
                return;
        }

    }

}
