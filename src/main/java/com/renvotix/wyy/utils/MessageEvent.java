package com.renvotix.wyy.utils;

/**
 *    desc   : EventBus 消息（"my" 刷新我的，"yd" 刷新运单）
 */
public final class MessageEvent {

    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
