/*
 * Keeps an EditText's text a decimal number with at most the given integer and decimal digits, by
 * editing the Editable in afterTextChanged. Each rule makes at most one change and returns. Every
 * change calls the watcher again, so the rules repeat until the text passes them all.
 */
package com.renvotix.wyy.utils;

import android.text.Editable;
import android.widget.EditText;

/**
 *    desc   : 小数输入限制（整数位数和小数位数）
 */
public final class DecimalInputTextWatcher extends MyTextWatcher {

    private final EditText mEditText;
    private final int mMaxIntegerDigits;
    private final int mMaxDecimalDigits;

    /**
     * @param maxIntegerDigits      整数部分最多位数
     * @param maxDecimalDigits      小数部分最多位数
     */
    public DecimalInputTextWatcher(EditText editText, int maxIntegerDigits, int maxDecimalDigits) {
        mEditText = editText;
        mMaxIntegerDigits = maxIntegerDigits;
        mMaxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit below calls this watcher again, which checks the new text
        String text = s.toString();
        if (text.startsWith(".")) {
            // ".5" becomes "0.5"
            s.insert(0, "0");
            return;
        }
        // "0.5" is kept because its second character is the dot; "007" takes two passes to become
        // "7".
        if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            // "05" becomes "5"
            s.delete(0, 1);
            return;
        }
        int dot = text.indexOf('.');
        if (dot < 0) {
            // With no dot, only the digit count is limited; for example, with max 3, "12345"
            // becomes "123".
            if (text.length() > mMaxIntegerDigits) {
                s.delete(mMaxIntegerDigits, text.length());
            }
            return;
        }
        int secondDot = text.indexOf('.', dot + 1);
        if (secondDot >= 0) {
            // Removes one extra dot per pass; for example, "1.2.3" becomes "1.23".
            s.delete(secondDot, secondDot + 1);
        } else if (dot > mMaxIntegerDigits) {
            // Cuts the surplus integer digits just before the dot; for example, with max 3,
            // "12345.6" becomes "123.6".
            s.delete(mMaxIntegerDigits, dot);
        } else if (text.length() - dot - 1 > mMaxDecimalDigits) {
            // For example, with max 2 decimals, "1.234" has dot 1 and 3 decimals, so everything
            // from index 4 is dropped to give "1.23", and the cursor is put at the end.
            s.delete(dot + 1 + mMaxDecimalDigits, text.length());
            mEditText.setSelection(s.length());
        }
    }
}
