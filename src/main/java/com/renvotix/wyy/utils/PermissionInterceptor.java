/*
 * Hooks into XXPermissions' request flow. When a request starts, it shows the constructor's
 * purpose text as a toast. On denial, it turns the denied permissions into readable names with
 * PermissionNameConvert. If the system may ask again, it only shows a toast. If the user chose not
 * to be asked again, it shows a MessageDialog whose confirm button opens the app's permission
 * settings page.
 */
package com.renvotix.wyy.utils;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.ui.dialog.MessageDialog;

import java.util.List;

/**
 *    desc   : 权限申请拦截器（申请时说明用途，永久拒绝后引导去设置）
 */
public final class PermissionInterceptor implements IPermissionInterceptor {

    /** 权限用途说明，e.g. "定位权限：用于获取当前所在地业务" */
    private final String mDescription;

    public PermissionInterceptor(String description) {
        mDescription = description;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> permissions) {
        // Tells the user what the permissions are for while the system asks
        Toaster.show(mDescription);
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> deniedPermissions, boolean doNotAskAgain) {
        String names = PermissionNameConvert.getPermissionNames(activity, deniedPermissions);
        // The system can still ask again, so a toast naming the permissions is enough here.
        if (!doNotAskAgain) {
            Toaster.show("授权失败，请正确授予" + names);
            return;
        }
        // The system no longer asks, so only the settings page can grant them
        new MessageDialog.Builder(activity)
                .setTitle("授权提醒")
                .setMessage("获取权限失败，请手动授予" + names)
                .setConfirm("前往授权")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The MessageDialog's default auto-dismiss closes the dialog before this
                        // opens the settings page; cancel just lets it close.
                        XXPermissions.startPermissionActivity(activity);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }
}
