package com.renvotix.wyy.http.response;

/**
 *    desc   : 返回字符串结果(文件id、链接)
 */
public class ResultClassBean4 extends ResultStringBean {
}
