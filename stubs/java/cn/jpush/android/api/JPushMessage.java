// Stand-in for the JPush Android SDK (cn.jpush.android), not served on Maven Central: only the members this app calls, written from its callers.
package cn.jpush.android.api;

/**
 *    desc   : 别名、标签操作结果
 */
public class JPushMessage {

    private String alias;

    public String getAlias() {
        return alias;
    }
}
