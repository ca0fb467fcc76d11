package com.renvotix.wyy.http.response;

/**
 *    desc   : 货主信息
 */
public class CargoOwnerInfoVo extends AppointCompanyInfoVo {
}
