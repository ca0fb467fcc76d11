package com.renvotix.wyy.http.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 *    desc   : Glide 全局配置（注解处理器由此生成 GlideApp，使用默认加载器）
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {
}
