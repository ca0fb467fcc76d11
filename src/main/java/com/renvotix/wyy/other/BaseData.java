/*
 * Holds static, app-wide lists of ResultListBean.Result that start empty; jichu_data stays null
 * until assigned. The lists share BDTools' element type, so they can be passed to setDdlData or
 * getSelectString.
 */
package com.renvotix.wyy.other;

import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.ResultListBean;

import java.util.ArrayList;
import java.util.List;

public class BaseData {

    public static ResultClassBean.Result jichu_data;// 基础数据信息

    public static List<ResultListBean.Result> goodsType_data = new ArrayList<>();// 货物类型
    public static List<ResultListBean.Result> cpys_data = new ArrayList<>();
    public static List<ResultListBean.Result> clnylx_data = new ArrayList<>();// 车辆能源类型
    public static List<ResultListBean.Result> zf_data = new ArrayList<>();// 付费
    public static List<ResultListBean.Result> xxlx_data = new ArrayList<>();// 信息类型
    public static List<ResultListBean.Result> description_good_data = new ArrayList<>();

}
