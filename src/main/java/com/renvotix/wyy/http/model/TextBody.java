/*
 * Builds a fixed JSON request body holding a driverCarId and a driverUserId and hands it to
 * OkHttp. The constructor serialises the object once and keeps both the text and its bytes, so
 * writeTo and contentLength report the same byte count on every call.
 */
package com.renvotix.wyy.http.model;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

public class TextBody extends RequestBody {
    private final byte[] mBytes;
    private final String mJson;

    @Override
    public MediaType contentType() {
        return ContentType.JSON;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(mBytes, 0, mBytes.length);
    }

    @Override
    public long contentLength() {
        return mBytes.length;
    }

    public TextBody( int driverCarId , int driverUserId) throws JSONException {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("driverCarId",driverCarId);
        jsonObject.put("driverUserId",driverUserId);
        mJson = jsonObject.toString();
        // getBytes uses the platform default charset; the values are integers, so the text is
        // digits and punctuation and its byte length equals its character length.
        mBytes=jsonObject.toString().getBytes();
    }

    public String getJson() {
        return mJson;
    }

    @Override
    public String toString() {
        return mJson;
    }
}
