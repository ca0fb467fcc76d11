package com.renvotix.wyy.other;

/**
 *    desc   : 意图携带参数 Key
 */
public final class IntentKey {

    /** 标题 */
    public static final String TITLE = "title";

    /** 信息 */
    public static final String INFO = "info";

    /** 信息类型 */
    public static final String TYPE = "leixing";

    /** 索引 */
    public static final String INDEX = "index";

    /** 图片 */
    public static final String IMAGE = "picture";

    /** 音频 */
    public static final String VOICE = "voice";

    /** 视频 */
    public static final String VIDEO = "video";

    /** 其他 */
    public static final String OTHER = "other";

    /** 网址 */
    public static final String URL = "url";

    /** 协议 */
    public static final String AGREEMENT = "agreement";

    /** 对外id */
    public static final String ID = "id";

    /** 手机 */
    public static final String PHONE = "phone";

    /** 密码 */
    public static final String PASSWORD = "password";

    /** Token */
    public static final String TOKEN = "token";
}
