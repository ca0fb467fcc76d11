// Stand-in for the EasyHttp library (com.hjq.http), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.exception.CancelException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 *    desc   : 请求基类（接口对象的字段即参数，OkHttp 异步发送，主线程回调）
 */
public abstract class BaseRequest<R extends BaseRequest<?>> {

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;

    BaseRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public R api(IRequestApi api) {
        mRequestApi = api;
        return (R) this;
    }

    /** Builds the request for the url, the parameters (nulls left out) and the header fields. */
    abstract Request createRequest(String url, Map<String, Object> params, Map<String, String> headers);

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        Map<String, Object> params = new LinkedHashMap<>();
        Map<String, String> headers = new LinkedHashMap<>();
        readFields(params, headers);
        IRequestServer server = EasyConfig.getInstance().getServer();
        // getApi() is read now, after the caller's setters ran (some paths carry a value)
        String url = server.getHost() + server.getPath() + mRequestApi.getApi();
        Call call = EasyConfig.getInstance().getClient().newCall(createRequest(url, params, headers));
        Type type = resultType(listener);
        Handler handler = new Handler(Looper.getMainLooper());

        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(call);
        } else {
            handler.post(() -> callback.onStart(call));
        }
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call c, IOException e) {
                deliver(handler, () -> {
                    // Every transport failure is wrapped in CancelException in this stub, whereas
                    // EasyHttp sorts failures into their own exception types, such as timeouts and
                    // network errors, and uses CancelException only for cancelled calls.
                    callback.onFail(new CancelException(e));
                    callback.onEnd(call);
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result = null;
                Exception error = null;
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    // Parsed whatever the status or the envelope's code: callers read the code
                    result = new Gson().fromJson(text, type);
                    if (result == null) {
                        error = new IOException("HTTP " + response.code() + ": empty response");
                    }
                } catch (Exception e) {
                    error = e;
                }
                Object data = result;
                Exception failure = error;
                deliver(handler, () -> {
                    if (failure == null) {
                        callback.onSucceed(data);
                    } else {
                        callback.onFail(failure);
                    }
                    callback.onEnd(call);
                });
            }
        });
    }

    /** Runs on the main thread, unless the screen that asked is gone. */
    private void deliver(Handler handler, Runnable runnable) {
        // A destroyed owner only makes this stub drop the callback while the call still runs to
        // its end, whereas EasyHttp cancels a request bound to a lifecycle when that lifecycle is
        // destroyed.
        handler.post(() -> {
            if (mLifecycleOwner != null
                    && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            runnable.run();
        });
    }

    /** Non-static fields of the api object: @HttpHeader ones become headers, the rest parameters. */
    private void readFields(Map<String, Object> params, Map<String, String> headers) {
        for (Class<?> c = mRequestApi.getClass(); c != null && c != Object.class
                && !c.getName().startsWith("okhttp3."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(mRequestApi);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value == null || (value instanceof List && ((List<?>) value).isEmpty())) {
                    continue;
                }
                if (field.isAnnotationPresent(HttpHeader.class)) {
                    headers.put(field.getName(), String.valueOf(value));
                } else {
                    params.put(field.getName(), value);
                }
            }
        }
    }

    /** True when a parameter is a File or a list of files (the request then goes multipart). */
    static boolean hasFile(Map<String, Object> params) {
        for (Object value : params.values()) {
            if (value instanceof File || (value instanceof List && ((List<?>) value).get(0) instanceof File)) {
                return true;
            }
        }
        return false;
    }

    /** The T of the anonymous HttpCallback<T> subclass. */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == HttpCallback.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
