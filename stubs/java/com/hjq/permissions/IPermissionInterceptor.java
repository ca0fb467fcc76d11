// Stand-in for the XXPermissions library (com.hjq.permissions), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 *    desc   : 权限申请拦截器（申请前说明用途，被拒绝后引导）
 */
public interface IPermissionInterceptor {

    /** Called just before the system asks for the permissions not yet granted. */
    default void launchPermissionRequest(Activity activity, List<String> permissions) {
    }

    /** Called when some were refused, before the callback's onDenied. */
    default void deniedPermissionRequest(Activity activity, List<String> deniedPermissions, boolean doNotAskAgain) {
    }
}
