// Stand-in for the JPush Android SDK (cn.jpush.android), not served on Maven Central: only the members this app calls, written from its callers.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 *    desc   : 自定义消息
 */
public class CustomMessage implements Serializable {

    public String title;
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{title=" + title + ", message=" + message + "}";
    }
}
