/*
 * Acts both as the request description and as its own OkHttp body. The two-argument constructor
 * flattens a DepartureDetailBean.Result plus an order id into one JSON string and keeps both the
 * string and its bytes. contentLength and writeTo then serve those bytes under a JSON media type.
 * The token is marked as a header field, and the path departure/appUpdate is fixed.
 */
package com.renvotix.wyy.http.request;

import com.google.gson.Gson;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.renvotix.wyy.http.model.ContentType;
import com.renvotix.wyy.http.response.DepartureDetailBean;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartureUpdateApi extends RequestBody implements IRequestApi {

    @Override
    public String getApi() {
        return "departure/appUpdate";
    }

    @HttpHeader
    private String accessToken;

    public DepartureUpdateApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @Override
    public MediaType contentType() {
        return ContentType.JSON;
    }

    /**
     * Both are set together by the two-argument constructor and never changed afterwards, so the
     * length reported and the bytes written always match.
     */
    private byte[] mBytes;
    private String mJson;

    public DepartureUpdateApi() {
    }

    public DepartureUpdateApi(DepartureDetailBean.Result bean, int orderId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // An id of 0 leaves the id key out of the JSON entirely, while any non-zero id is sent.
        if (bean.getId() != 0) {
            jsonObject.put("id", bean.getId());
        }
        jsonObject.put("orderId", orderId);
        // org.json drops a key whose value is null, so any getter below that returns null simply
        // leaves its key out of the body.
        jsonObject.put("vehicleNum", bean.getVehicleNum());
        jsonObject.put("driverName", bean.getDriverName());
        jsonObject.put("driverEscorts", bean.getDriverEscorts());
        jsonObject.put("goodSubType", bean.getGoodSubType());
        jsonObject.put("loadingTime", bean.getLoadingTime());
        jsonObject.put("dischargeTime", bean.getDischargeTime());
        jsonObject.put("beginAddress", bean.getBeginAddress());
        jsonObject.put("endAddress", bean.getEndAddress());
        jsonObject.put("transGrossWeight", bean.getTransGrossWeight());
        jsonObject.put("transGoodWeight", bean.getTransGoodWeight());
        jsonObject.put("realGoodWeight", bean.getRealGoodWeight());
        jsonObject.put("goodsUnitPrice", bean.getGoodsUnitPrice());
        jsonObject.put("distance", bean.getDistance());
        jsonObject.put("distanceStart", bean.getDistanceStart());
        jsonObject.put("distanceEnd", bean.getDistanceEnd());
        jsonObject.put("companyUreaLiters", bean.getCompanyUreaLiters());
        jsonObject.put("companyUreaMoney", bean.getCompanyUreaMoney());
        jsonObject.put("infoFee", bean.getInfoFee());
        jsonObject.put("infoDept", bean.getInfoDept());
        jsonObject.put("driverUnitPrice", bean.getDriverUnitPrice());
        // Gson turns each list into JSON text, which is stored as a string value, so the body
        // holds it as a quoted string. For example, an empty list becomes "miscellaneousList":"[]"
        // rather than an array, and a null list becomes the string "null".
        jsonObject.put("miscellaneousList", new Gson().toJson(bean.getMiscellaneousList()));
        jsonObject.put("fuelVOS", new Gson().toJson(bean.getFuelVOS()));
        jsonObject.put("tollsVOS", new Gson().toJson(bean.getTollsVOS()));
        jsonObject.put("state", bean.getState());
        mJson = jsonObject.toString();
        // getBytes uses the platform default charset, which is UTF-8 on Android. A non-ASCII
        // character then takes more than one byte, so contentLength has to come from mBytes rather
        // than from the length of mJson.
        mBytes = mJson.getBytes();
    }

    @Override
    public long contentLength() {
        return mBytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes the whole stored array on every call, so the same body can be written again if
        // the client repeats the request.
        sink.write(mBytes, 0,mBytes.length);
    }

    public String getJson() {
        return mJson;
    }

    @Override
    public String toString() {
        return mJson;
    }
}
