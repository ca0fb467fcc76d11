package com.renvotix.wyy.http.response;

import java.io.Serializable;

/**
 *    desc   : 订单用户
 */
public class OrderUserId implements Serializable {
}
