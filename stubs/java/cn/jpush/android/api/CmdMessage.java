// Stand-in for the JPush Android SDK (cn.jpush.android), not served on Maven Central: only the members this app calls, written from its callers.
package cn.jpush.android.api;

/**
 *    desc   : 命令结果消息
 */
public class CmdMessage {
}
