// Stand-in for the XXPermissions library (com.hjq.permissions), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 *    desc   : 权限申请（检查已授予的，其余通过 Activity 向系统申请）
 */
public final class XXPermissions {

    private static final AtomicInteger sRequestCount = new AtomicInteger();

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private IPermissionInterceptor mInterceptor;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens this app's page in the system settings. */
    public static void startPermissionActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public XXPermissions permission(String permission) {
        mPermissions.add(permission);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (allGranted()) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        // The stub asks through the activity's result registry, so it needs a ComponentActivity,
        // whereas XXPermissions asks through a hidden fragment that it adds to the activity.
        ComponentActivity activity = (ComponentActivity) mContext;
        if (mInterceptor != null) {
            mInterceptor.launchPermissionRequest(activity, new ArrayList<>(mPermissions));
        }
        // The activity's result registry asks the system and hands back the answer
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(
                "XXPermissions#" + sRequestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.get().unregister();
                    onResult(activity, callback);
                }));
        launcher.get().launch(mPermissions.toArray(new String[0]));
    }

    private boolean allGranted() {
        for (String permission : mPermissions) {
            if (!isGranted(mContext, permission)) {
                return false;
            }
        }
        return true;
    }

    private void onResult(Activity activity, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : mPermissions) {
            if (isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                doNotAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            if (mInterceptor != null) {
                mInterceptor.deniedPermissionRequest(activity, denied, doNotAskAgain);
            }
            callback.onDenied(denied, doNotAskAgain);
        }
    }
}
