/*
 * Describes one request to orderOrder/addMobileTrack that carries a token, a journal text, an
 * order id, lat and lon, and a phone model, each set by a chained setter that returns this.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *  添加轨迹
 * */
public final class AddMoblieTrackApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderOrder/addMobileTrack";
    }

    private String accessToken;
    public AddMoblieTrackApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    private String journal;
    public AddMoblieTrackApi setjournal(String journal) {
        this.journal = journal;
        return this;
    }

    /**
     * orderId is an int here, while other requests in this package hold an order id as a String or
     * Long.
     */
    private int orderId;
    public AddMoblieTrackApi setorderId(int orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * lat and lon are kept as strings, so callers pass them already formatted and nothing here
     * parses them or checks their range.
     */
    private String lat;
    public AddMoblieTrackApi setlat(String lat) {
        this.lat = lat;
        return this;
    }

    private String lon;
    public AddMoblieTrackApi setlon(String lon) {
        this.lon = lon;
        return this;
    }

    private String mobileModel;
    public AddMoblieTrackApi setmobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
        return this;
    }
}
