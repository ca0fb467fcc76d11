// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side. This file: waybills (home card and counts, lists, detail,
// accept / refuse / cancel, loading and unloading slips and weights, settlement confirmation).
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *    desc   : 运单接口（状态：0待接单 1待装货 2运输中 3待审核/结算 4待支付 5已完成 -1已取消）
 */
final class Waybills {

    private Waybills() {
    }

    static void register(Backend b) {
        b.route("orderVo/getUserOrderHomeVo", true, Waybills::home);
        b.route("orderVo/getDriverOrderInfoByState", true, Waybills::byState);
        b.route("orderVo/getOrderVoInfo", true, Waybills::info);
        b.route("orderOrder/orderReceiving", true, Waybills::receiving);
        b.route("orderOrder/uploadOrderPicId", true, Waybills::uploadPic);
        b.route("orderOrder/uploadOrderInfo", true, Waybills::correctWeights);
        b.route("orderExtend/saveOrderExtend", true, Waybills::load);
        b.route("orderExtend/updateOrderExtend", true, Waybills::unload);
        b.route("settleDetails/saveDetails", true, Waybills::settlement);
        b.route("yunlian/url/h5Trace", true, Waybills::trace);
        b.route("orderEvaluate/getDriverEvaluateOrderId", true, Waybills::evaluation);
        b.route("orderEvaluate/saveDriverEvaluate", true, Waybills::evaluate);
        b.route("actualCarrier/getFreeJoinDriverVo", true, Waybills::freeDrivers);
    }

    static Rec mine(Req r, long orderId) {
        Rec o = Store.byId(r.db.orders, orderId);
        return o != null && o.lng("userId") == r.user.lng("id") ? o : null;
    }

    /** A waybill as RecordsBean reads it. */
    static Rec view(Store db, Rec o) {
        Rec r = o.copy();
        r.remove("ownerId");
        Rec owner = Cargo.ownerVo(db.owner(o.lng("ownerId")));
        Rec driver = Store.byId(db.users, o.lng("userId"));
        r.set("goodId", o.get("goodsId")).set("driverUserId", o.get("userId"))
                .set("vehicleInfoVo", Rec.of("vehicleNum", o.get("vehicleNum"), "vehicleType", o.get("vehicleType")))
                .set("driverInfoVo", Rec.of("userId", o.get("userId"), "nickName", o.get("driverName"),
                        "mobile", driver == null ? null : driver.get("mobile")))
                .set("driverPhone", driver == null ? null : driver.get("mobile"))
                .set("companyInfoVo", owner).set("cargoOwnerInfoVo", owner).set("platformInfoVo", Cargo.platformVo(db));
        return r;
    }

    private static List<Rec> ordersOf(Store db, long userId) {
        List<Rec> out = new ArrayList<>();
        for (Rec o : db.orders) if (o.lng("userId") == userId) out.add(o);
        out.sort((a, b) -> String.valueOf(b.str("createTime")).compareTo(String.valueOf(a.str("createTime"))));
        return out;
    }

    private static Object home(Req r) {
        List<Rec> mine = ordersOf(r.db, r.user.lng("id"));
        int[] n = new int[7];
        Rec current = null;
        int[] priority = {2, 1, 0, 3};
        for (int p : priority) {
            for (Rec o : mine) {
                if (current == null && o.i("orderState") == p) current = o;
            }
        }
        for (Rec o : mine) {
            int s = o.i("orderState");
            if (s >= 0 && s <= 5) n[s]++;
            else if (s == -1) n[6]++;
        }
        Rec stats = Rec.of("receivingNum", "" + n[0], "loadingNum", "" + n[1], "onthewayNum", "" + n[2],
                "examineNum", "" + n[3], "signforNum", "" + (n[4] + n[5]), "cancelNum", "" + n[6]);
        Rec details = null;
        if (current != null) {
            // OrderHomeDetailsVo holds coordinates, weights and the unit price as int
            details = current.pick("beginAddress", "beginAreaCode", "beginAreaName", "beginCityCode", "beginCityName",
                    "beginProvinceCode", "beginProvinceName", "endAddress", "endAreaCode", "endAreaName", "endCityCode",
                    "endCityName", "endProvinceCode", "endProvinceName", "estimateLoadingTime", "estimateDischargeTime",
                    "loadingTime", "dischargeTime", "goodSubType", "orderNo", "orderState", "vehicleId", "vehicleNum",
                    "driverName", "supercargoName", "deliveryOrderPicId", "receiptOrderPicId");
            details.set("orderId", current.str("id")).set("driverUserId", current.str("userId"))
                    .set("beginLat", Math.round(current.d("beginLat"))).set("beginLng", Math.round(current.d("beginLng")))
                    .set("endLat", Math.round(current.d("endLat"))).set("endLng", Math.round(current.d("endLng")))
                    .set("driverUnitPrice", Math.round(current.d("driverUnitPrice")))
                    .set("transGoodWeight", Math.round(current.d("transGoodWeight")))
                    .set("realGoodWeight", Math.round(current.d("realGoodWeight")))
                    .set("actualbeginLat", current.str("actualBeginLat")).set("actualbeginLng", current.str("actualBeginLng"));
        }
        return Backend.ok(Rec.of("orderHomeStatisticsVo", stats, "orderHomeDetailsVo", details));
    }

    private static Object byState(Req r) {
        Set<Integer> states = new HashSet<>();
        String s = r.ps("orderStates");
        if (s != null) {
            for (String x : s.split(",")) {
                try {
                    states.add(Integer.parseInt(x.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        List<Rec> hits = new ArrayList<>();
        for (Rec o : ordersOf(r.db, r.user.lng("id"))) {
            if (states.isEmpty() || states.contains(o.i("orderState"))) hits.add(view(r.db, o));
        }
        return Backend.ok(Store.page(hits, r.page(), r.size(10), "total", "records"));
    }

    private static Object info(Req r) {
        Rec o = mine(r, r.pl("orderId"));
        if (o == null) return Backend.fail(500, "运单不存在");
        return Backend.ok(view(r.db, o));
    }

    /** Accept (state 1) a pending waybill, or refuse / cancel it (state -1). */
    private static Object receiving(Req r) {
        Rec o = mine(r, r.pl("orderId"));
        if (o == null) return Backend.fail(500, "运单不存在");
        int from = o.i("orderState");
        int to = r.pi("state");
        if (to == 1) {
            if (from != 0) return Backend.fail(500, "运单状态已变更，请刷新后重试");
            if (r.user.i("driverUserStatus") != 1) return Backend.fail(500, "您的用户资料未认证");
            Rec v = r.db.vehicleOf(r.user);
            if (v == null) return Backend.fail(500, "请先绑定车辆");
            if (v.lng("id") != o.lng("vehicleId")) return Backend.fail(500, "当前驾驶车辆与运单匹配车辆不一致");
            if (v.i("registStatus") != 1) return Backend.fail(500, "车辆认证未通过，无法接单");
            o.set("orderState", 1).set("orderStateDesc", "待装货").set("acceptTime", Store.now())
                    .set("acceptLng", r.ps("lng")).set("acceptLat", r.ps("lat"));
            return Backend.ok(null);
        }
        if (to == -1) {
            if (from != 0 && from != 1) return Backend.fail(500, "当前运单状态不能取消");
            String desc = r.ps("desc");
            if (desc == null) desc = from == 0 ? "司机拒绝接单" : "司机取消订单";
            o.set("orderState", -1).set("orderStateDesc", desc).set("cancelTime", Store.now());
            return Backend.ok(null);
        }
        return Backend.fail(500, "不支持的运单操作");
    }

    /** Loading / unloading slip: stored, served at file/view/{id}, and noted on the waybill. */
    private static Object uploadPic(Req r) {
        Rec o = mine(r, r.pl("orderId"));
        if (o == null) return Backend.fail(500, "运单不存在");
        Req.Part f = r.file();
        if (f == null) return Backend.fail(500, "请选择上传的文件");
        String id = String.valueOf(r.db.storeFile(f.bytes, f.contentType, f.filename));
        String type = r.ps("fileType");
        if ("ORDER_DELIVERY_PIC".equals(type)) o.set("deliveryOrderPicId", id);
        else if ("ORDER_RECEIPT_PIC".equals(type)) o.set("receiptOrderPicId", id);
        else if ("ORDER_RECEIPT_PIC_1".equals(type)) o.set("receiptOrderPicId1", id);
        else return Backend.fail(500, "文件类型不正确");
        o.set(type + "_address", r.ps("address")).set(type + "_lng", r.ps("lng")).set(type + "_lat", r.ps("lat"));
        return Backend.ok(id);
    }

    /** Confirm loading: state 1 to 2 with the weights. */
    private static Object load(Req r) {
        Rec o = mine(r, r.pl("orderId"));
        if (o == null) return Backend.fail(500, "运单不存在");
        if (o.i("orderState") != 1) return Backend.fail(500, "运单状态已变更，请刷新后重试");
        if (o.get("deliveryOrderPicId") == null) return Backend.fail(500, "请上传装货磅单");
        double net = r.ps("goodWeight") != null ? r.pd("goodWeight") : r.pd("transGoodWeight");
        if (net <= 0) return Backend.fail(500, "请填写净重吨位");
        o.set("transGoodWeight", net).set("grossWeight", r.pd("grossWeight")).set("loadingTime", Store.now())
                .set("actualBeginLng", r.ps("lng")).set("actualBeginLat", r.ps("lat"))
                .set("orderState", 2).set("orderStateDesc", "运输中");
        return Backend.ok(null);
    }

    /** Confirm unloading: state 2 to 3 with the weights; without weights only a position report. */
    private static Object unload(Req r) {
        Rec o = mine(r, r.pl("orderId"));
        if (o == null) return Backend.fail(500, "运单不存在");
        double net = r.ps("goodWeight") != null ? r.pd("goodWeight") : r.pd("realGoodWeight");
        if (r.ps("goodWeight") == null && r.ps("realGoodWeight") == null) {
            o.set("lastLng", r.ps("lng")).set("lastLat", r.ps("lat")).set("lastTime", r.ps("times"));
            return Backend.ok(null);
        }
        if (o.i("orderState") != 2) return Backend.fail(500, "运单状态已变更，请刷新后重试");
        if (o.get("receiptOrderPicId") == null) return Backend.fail(500, "请上传卸货磅单");
        if (net <= 0) return Backend.fail(500, "请填写净重吨位");
        o.set("realGoodWeight", net).set("dischargeGrossWeight", r.pd("grossWeight")).set("dischargeTime", Store.now())
                .set("actualEndLng", r.ps("lng")).set("actualEndLat", r.ps("lat"))
                .set("orderState", 3).set("orderStateDesc", "待审核");
        return Backend.ok(null);
    }

    private static Object correctWeights(Req r) {
        Rec o = mine(r, r.pl("orderId"));
        if (o == null) return Backend.fail(500, "运单不存在");
        if (r.pd("transGoodWeight") > 0) o.set("transGoodWeight", r.pd("transGoodWeight"));
        if (r.pd("realGoodWeight") > 0) o.set("realGoodWeight", r.pd("realGoodWeight"));
        if (r.pd("realOrderAmt") > 0) o.set("realOrderAmt", String.valueOf(r.pd("realOrderAmt")));
        return Backend.ok(null);
    }

    /** The driver confirms (toExamine "1", state 3 to 4) or refuses ("2") the settled amount. */
    private static Object settlement(Req r) {
        Rec o = mine(r, r.pl("orderId"));
        if (o == null) return Backend.fail(500, "运单不存在");
        String ex = r.ps("toExamine");
        if (ex == null) return Backend.ok(null);
        if (o.i("orderState") != 3) return Backend.fail(500, "运单不在结算审核状态");
        if (o.get("settleState") == null) return Backend.fail(500, "平台尚未核定结算金额，请耐心等待");
        if ("1".equals(ex)) {
            o.set("settleState", "1").set("orderState", 4).set("orderStateDesc", "待支付").set("settleConfirmTime", Store.now());
        } else if ("2".equals(ex)) {
            if (r.ps("refuseDesc") == null) return Backend.fail(500, "请输入拒绝原因");
            o.set("settleState", "2").set("refuseDesc", r.ps("refuseDesc"));
        } else {
            return Backend.fail(500, "审核结果不正确");
        }
        return Backend.ok(null);
    }

    private static Object trace(Req r) {
        for (Rec o : r.db.orders) {
            if (o.lng("userId") == r.user.lng("id") && String.valueOf(o.str("orderNo")).equals(r.ps("orderNo"))) {
                return Backend.ok(o.str("orderNo"));
            }
        }
        return Backend.fail(500, "运单不存在");
    }

    /** The driver's rating of a finished waybill, or null. */
    private static Object evaluation(Req r) {
        Rec o = mine(r, r.pl("orderId"));
        if (o == null) return Backend.fail(500, "运单不存在");
        return Backend.ok(o.rec("evaluate"));
    }

    private static Object evaluate(Req r) {
        Rec o = mine(r, r.pl("orderId"));
        if (o == null) return Backend.fail(500, "运单不存在");
        if (o.i("orderState") < 4) return Backend.fail(500, "运单未完成，暂不能评价");
        Rec e = o.rec("evaluate");
        if (e == null) {
            e = Rec.of("id", o.get("id"), "orderId", o.get("id"), "createTime", Store.now());
            o.put("evaluate", e);
        }
        e.set("traffic", r.pi("traffic")).set("loadingUnloading", r.pi("loadingUnloading"))
                .set("settlement", r.pi("settlement")).set("sourceGoods", r.pi("sourceGoods")).set("updateTime", Store.now());
        return Backend.ok(null);
    }

    /** Certified drivers with an approved vehicle and no waybill under way (dispatch list). */
    private static Object freeDrivers(Req r) {
        Store db = r.db;
        List<Rec> hits = new ArrayList<>();
        for (Rec u : db.users) {
            Rec v = db.vehicleOf(u);
            if (u.i("driverUserStatus") != 1 || v == null || v.i("registStatus") != 1) continue;
            int done = 0;
            boolean busy = false;
            for (Rec o : db.orders) {
                if (o.lng("userId") != u.lng("id")) continue;
                int s = o.i("orderState");
                if (s >= 0 && s <= 2) busy = true;
                if (s >= 4) done++;
            }
            if (busy) continue;
            hits.add(Rec.of("driverId", u.str("id"), "driverName", u.get("nickName"), "driverPhone", u.get("mobile"), "avatar", u.get("avatar"),
                    "vehicleNum", v.get("vehicleNum"), "approvedLoad", String.valueOf(v.d("approvedLoad") * 1000),
                    "relationship", done, "score", "100", "driverType", u.rec("license") == null ? null : u.rec("license").get("driverType")));
        }
        return Backend.ok(Store.page(hits, r.page(), r.size(10), "totalElements", "records"));
    }
}
