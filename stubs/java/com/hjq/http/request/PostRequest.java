// Stand-in for the EasyHttp library (com.hjq.http), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 *    desc   : POST 请求（表单，有文件时为 multipart，或调用方给出的请求体）
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    private RequestBody mBody;

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /** Sent as is instead of the api object's parameters (its headers still apply). */
    public PostRequest body(RequestBody body) {
        mBody = body;
        return this;
    }

    @Override
    Request createRequest(String url, Map<String, Object> params, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).post(mBody != null ? mBody : createBody(params));
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private static RequestBody createBody(Map<String, Object> params) {
        if (!hasFile(params)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                addFile(multipart, entry.getKey(), (File) value);
            } else if (value instanceof List && ((List<?>) value).get(0) instanceof File) {
                for (Object file : (List<?>) value) {
                    addFile(multipart, entry.getKey(), (File) file);
                }
            } else {
                multipart.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        return multipart.build();
    }

    /** A file part named after the field, with the file's name and a type guessed from it. */
    private static void addFile(MultipartBody.Builder multipart, String name, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(file, MediaType.parse(type != null ? type : "application/octet-stream"));
        multipart.addFormDataPart(name, file.getName(), body);
    }
}
