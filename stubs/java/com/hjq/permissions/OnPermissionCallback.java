// Stand-in for the XXPermissions library (com.hjq.permissions), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.permissions;

import java.util.List;

/**
 *    desc   : 权限申请结果回调
 */
public interface OnPermissionCallback {

    /** Some or all were granted; allGranted tells which. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some were refused; doNotAskAgain when one of them can no longer be asked for. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
