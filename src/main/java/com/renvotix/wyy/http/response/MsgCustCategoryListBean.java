package com.renvotix.wyy.http.response;

/**
 *    desc   : 常见问题列表
 */
public class MsgCustCategoryListBean extends ZiXunFanKuiBean {
}
