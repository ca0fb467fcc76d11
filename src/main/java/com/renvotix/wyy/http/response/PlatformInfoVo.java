package com.renvotix.wyy.http.response;

/**
 *    desc   : 平台信息
 */
public class PlatformInfoVo extends AppointCompanyInfoVo {
}
