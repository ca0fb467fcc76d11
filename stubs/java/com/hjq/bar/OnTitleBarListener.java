// Stand-in for the TitleBar library (com.hjq.bar), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.bar;

/**
 *    desc   : 标题栏点击监听
 */
public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
