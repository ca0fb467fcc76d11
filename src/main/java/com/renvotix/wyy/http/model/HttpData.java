package com.renvotix.wyy.http.model;

import com.renvotix.wyy.http.response.BaseBean;

/**
 *    desc   : 统一接口数据结构
 */
public class HttpData<T> extends BaseBean {
}
