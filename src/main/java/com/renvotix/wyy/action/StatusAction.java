/*
 * Default methods drive the implementer's status layout: showing loading or an error sets the hint
 * and shows the layout, and completion hides it.
 */
package com.renvotix.wyy.action;

import com.renvotix.wyy.widget.StatusLayout;

/**
 *    desc   : 状态布局意图
 */
public interface StatusAction {

    /**
     * 获取状态布局
     */
    StatusLayout getStatusLayout();

    /**
     * 显示加载中
     */
    default void showLoading() {
        StatusLayout layout = getStatusLayout();
        // Clears any retry listener left from an earlier error, since loading offers no retry.
        layout.setOnRetryListener(null);
        layout.setHint("加载中...");
        layout.show();
    }

    /**
     * 显示加载完成
     */
    default void showComplete() {
        getStatusLayout().hide();
    }

    /**
     * 显示错误提示
     */
    default void showError(StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        layout.setOnRetryListener(listener);
        layout.setHint("加载失败，点击重试");
        layout.show();
    }
}
