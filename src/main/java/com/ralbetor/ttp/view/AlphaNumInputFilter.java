/*
 * Input filter that lets text in only when it consists entirely of ASCII letters and digits, and
 * otherwise drops the whole inserted chunk.
 */
package com.ralbetor.ttp.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

//영문 및 숫자만을 입력받는 함수이다.
final class AlphaNumInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {

        String checkStr = source.toString();
        // The whole source is checked, not just start to end. For example, "ab1" passes, but
        // "ab-1" is rejected entirely. The pattern is compiled again on every call.
        if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(checkStr).matches())
        {
            return "";
        }
        return null;
    }
}
