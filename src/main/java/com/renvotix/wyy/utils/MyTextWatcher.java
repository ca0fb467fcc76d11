/*
 * Implements all three TextWatcher callbacks as empty methods, so a subclass overrides only the
 * ones it needs, as DecimalInputTextWatcher does with afterTextChanged.
 */
package com.renvotix.wyy.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 *    desc   : 文本监听适配（只需重写 afterTextChanged）
 */
public class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
