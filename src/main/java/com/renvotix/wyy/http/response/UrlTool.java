/*
 * Builds file URLs by appending a fixed path and the given values to the host of the server
 * configured in EasyConfig. The host is joined with no separator added, so it must end with a
 * slash.
 */
package com.renvotix.wyy.http.response;

import com.hjq.http.EasyConfig;

public class UrlTool {
    public static String getFileUrl(String strUrl) {
        return EasyConfig.getInstance().getServer().getHost() + "platformrules/"  + strUrl;
    }

    /**
     * Appends strUrl and token verbatim. For strUrl abc and token t, the result is the host
     * followed by freight/file/view/abc/?preview=true&accessToken=t.
     */
    public static String getFileUrl(String strUrl, String token) {
        return EasyConfig.getInstance().getServer().getHost() + "freight/file/view/"  + strUrl + "/?preview=true&accessToken=" + token;
    }
}
