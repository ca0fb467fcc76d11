/*
 * Holds fixed app settings as static getters: isDebug follows the generated BuildConfig.DEBUG
 * flag, while every other getter returns a constant literal.
 */
package com.renvotix.wyy.other;

import com.renvotix.wyy.BuildConfig;

/**
 *    desc   : 项目配置管理类
 */
public final class AppConfig {

    /**
     * 是否为调试模式
     */
    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    /**
     * 获取构建类型
     */
    public static String getBuildType() {
        // Returns "release" regardless of isDebug, so a debug build still reports this build type.
        return "release";
    }

    /**
     * 获取日志打印框架是否开启
     */
    public static boolean isLogEnable() {
        return false;
    }

    /**
     * 获取应用包名
     */
    public static String getPackageName() {
        return "com.renvotix.wyy";
    }

    /**
     * 获取应用版本名
     */
    public static String getVersionName() {
        return "1.0.0";
    }

    /**
     * 获取应用版本号
     */
    public static int getVersionCode() {
        return 1;
    }

    /**
     * 获取Bugly Id
     */
    public static String getBuglyId() {
        return "YOUR_BUGLY_APP_ID";
    }

    /**
     * 获取域名地址
     */
    public static String getHostUrl() {
        return "https://web.example/";
    }
}
