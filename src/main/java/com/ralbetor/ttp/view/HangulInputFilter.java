/*
 * Accepts a typed or pasted chunk only when every character is a Hangul compatibility consonant or
 * a precomposed syllable.
 */
package com.ralbetor.ttp.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

//한글만 입력받는 함수이다.
final class HangulInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {

        String checkStr = source.toString();
        if (!Pattern.compile("^[\u3131-\u314e\uac00-\ud7a3]+$").matcher(checkStr).matches())
        {
            // Returning "" drops the whole chunk, so pasting "가a" inserts nothing.
            return "";
        }
        // Null keeps the source text unchanged.
        return null;
    }
}
