/*
 * Checks a response bean for a missing body or a 401 code and, when either is found, sends the
 * user back to login, either at once or after a non-cancelable dialog is confirmed. The doIt
 * overloads return true when the caller should stop handling the response. The static
 * currentDialog is shared by all callers: while it is set, every doIt call returns true, and
 * setDataNull clears it.
 */
package com.renvotix.wyy.http.response;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.manager.ActivityManager;
import com.renvotix.wyy.ui.activity.LoginActivity;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.MMKVUtils;

public class OnTokenInvalid {
    static BaseDialog currentDialog;//避免重复弹出消息提示
    public static boolean doIt(final Activity activity, BaseBean bean) {
        if (bean == null) {
            setDataNull(activity);
            return true;
        }else if (currentDialog != null){
            return true;
        }
        if (bean.getCode() == 401) {
            showDialog(activity);
            return true;
        } else {
            return false;
        }
    }
    public static boolean doIt(final Activity activity, BaseBean bean,boolean showDialog) {
        if (bean == null) {
            setDataNull(activity);
            return true;
        }else if (currentDialog != null){
            return true;
        }
        if (bean.getCode() == 401) {
            if (showDialog)
            showDialog(activity);
            else {
                setDataNull(activity);
            }
            return true;
        } else {
            return false;
        }
    }

    private static void showDialog(final Activity activity) {

        // The alias is removed as soon as the dialog appears, before the user confirms.
        JPushInterface.deleteAlias(activity,1);
        currentDialog =  new MessageDialog.Builder(activity)
                .setTitle("账号异常！").setMessage("您的账号已在其他设备登录！").setConfirm("确认").setCancel(null).setCancelable(false)
        .setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                setDataNull(activity);
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        }).show();

    }

    private static void setDataNull(Activity activity) {
        // Clears both the in-memory and the stored copies of token and info before login is
        // opened.
        AppApplication.token = "";
        AppApplication.info = null;
        MMKVUtils.removeKey("token");
        MMKVUtils.removeKey("info");
        LoginActivity.start(activity, "","");
        // Reset so that later doIt calls check the code again instead of returning true.
        currentDialog = null;
        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
    }
}
