package com.renvotix.wyy.app;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestServer;
import com.hjq.toast.Toaster;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.manager.ActivityManager;
import com.renvotix.wyy.other.AppConfig;
import com.renvotix.wyy.utils.MMKVUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.OkHttpClient;

/**
 *    desc   : 应用入口
 */
public final class AppApplication extends Application {

    /** 登录令牌（未登录为 null，退出后为 ""） */
    public static String token;

    /** 当前用户信息（未登录为 null） */
    public static UserInfoBean.Result info;

    static {
        // 下拉刷新、上拉加载的默认样式 (the layouts declare no header or footer of their own)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    /** The application the SDKs were started for */
    private static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        initSdk(this);
    }

    /**
     * 初始化一些第三方框架（不需要隐私同意的）
     */
    public static void initSdk(Application application) {
        // The splash screen calls this again; each application starts the SDKs once
        if (sApplication == application) {
            return;
        }
        sApplication = application;

        // 本地存储
        MMKVUtils.init(application);
        // Activity 栈管理
        ActivityManager.getInstance().init(application);
        // 初始化吐司
        Toaster.init(application);
        // 网络请求框架初始化
        EasyConfig.with(new OkHttpClient.Builder().build())
                .setServer(new RequestServer())
                .into();
    }

    /**
     * 服务器配置：地址 = host + "freight/" + 接口路径
     */
    private static final class RequestServer implements IRequestServer {

        @Override
        public String getHost() {
            // The system property lets a run or a test point the app at another server
            return System.getProperty("wyy.host", AppConfig.getHostUrl());
        }

        @Override
        public String getPath() {
            return "freight/";
        }
    }
}
