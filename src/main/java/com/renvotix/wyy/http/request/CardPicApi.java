/*
 * Describes an upload request to bankCard/uploadBankCardPic that holds a token, a file type string
 * and one File, each set by a chained setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;

/**
 * desc   : 上传银行卡照片接口
 */
public final class CardPicApi  implements IRequestApi {

    @Override
    public String getApi() {
        return "bankCard/uploadBankCardPic";
    }
    private String accessToken;
    public CardPicApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    private String fileType;
    public CardPicApi setfileType(String fileType) {
        this.fileType = fileType;
        return this;
    }
    /**
     * Only the File reference is stored; the file is not opened or checked here, so whether it
     * exists matters only when the request is sent.
     */
    private File file;
    public CardPicApi setfile(File file) {
        this.file = file;
        return this;
    }
}
