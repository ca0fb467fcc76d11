/*
 * Turns Android permission strings into Chinese display names and joins them with "、" for toasts
 * and dialogs, dropping repeated names.
 */
package com.renvotix.wyy.utils;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    desc   : 权限名称转换器
 */
public final class PermissionNameConvert {

    /** Names of the permissions this app asks for */
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限");
        NAMES.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位权限");
        NAMES.put(Manifest.permission.CAMERA, "相机权限");
        NAMES.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限");
        NAMES.put(Manifest.permission.READ_MEDIA_IMAGES, "照片和视频权限");
        NAMES.put(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, "照片和视频权限");
    }

    /**
     * 获取权限名称，e.g. [CAMERA, WRITE_EXTERNAL_STORAGE] gives "相机权限、存储权限"
     */
    public static String getPermissionNames(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            // A permission not in the table shows up as its raw permission string.
            String name = NAMES.containsKey(permission) ? NAMES.get(permission) : permission;
            // Both location permissions map to one name, so [FINE, COARSE] gives just "定位权限";
            // names keep the order they first appear in, and an empty list gives "".
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return String.join("、", names);
    }
}
