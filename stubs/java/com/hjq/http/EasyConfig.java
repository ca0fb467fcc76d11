// Stand-in for the EasyHttp library (com.hjq.http), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.http;

import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 *    desc   : 网络请求配置
 */
public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private IRequestServer mServer;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig getInstance() {
        return sConfig;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    /** Installs this configuration for every later request. */
    public void into() {
        sConfig = this;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
