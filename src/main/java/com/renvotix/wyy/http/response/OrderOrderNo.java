package com.renvotix.wyy.http.response;

import java.io.Serializable;

/**
 *    desc   : 订单编号
 */
public class OrderOrderNo implements Serializable {
}
