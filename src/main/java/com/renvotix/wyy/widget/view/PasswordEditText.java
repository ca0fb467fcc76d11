package com.renvotix.wyy.widget.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 *    desc   : 密码输入框（默认隐藏密码）
 */
public final class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPwdCanSeeOrNot(false);
    }

    /**
     * true shows the password in plain text, false masks it.
     */
    public void setPwdCanSeeOrNot(boolean visible) {
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Keep the cursor at the end
        if (getText() != null) {
            setSelection(getText().length());
        }
    }
}
