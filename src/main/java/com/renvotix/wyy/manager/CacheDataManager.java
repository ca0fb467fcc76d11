/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize sums
 * both trees with the recursive getFolderSize and formats the byte count through getFormatSize,
 * while clearAllCache empties both trees with the recursive deleteDir. A missing external
 * directory counts as 0 bytes and is skipped when clearing.
 */
package com.renvotix.wyy.manager;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 *    desc   : 应用缓存管理
 */
public final class CacheDataManager {

    /**
     * 获取缓存大小（内部和外部缓存目录）
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir may return null, for example when external storage is unavailable;
        // getFolderSize then returns 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除缓存（内部和外部缓存目录）
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Deletes what is inside the folder, keeping the folder itself
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Children are emptied before they are deleted because File.delete fails on a non-empty
        // directory; a failed delete is ignored.
        for (File child : children) {
            deleteDir(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化单位, e.g. 1536 bytes gives "1.5KB"
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Anything under 1024 bytes, such as 500, shows as 0KB.
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Calling stripTrailingZeros and then toPlainString turns 10240 bytes into "10KB":
            // stripping 10.00 gives 1E+1, which toPlainString prints as 10.
            return new BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }
}
