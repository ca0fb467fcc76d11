package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * desc   : 获取字典
 */
public class GetDictDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "dictData/getByCondition";
    }
    /**
     * This is a primitive int, so an unset dictId holds 0.
     */
    private int dictId;
    public GetDictDataApi setDictId(int dictId) {
        this.dictId = dictId;
        return this;
    }
    private String accessToken;
    public GetDictDataApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
}
