// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side. This file: the platform's other side (a shipper assigning a
// grabbed load, the platform approving certifications and setting settlements), offered as admin
// calls that a run or a test makes (Java methods on Backend, and POST /admin/...), never by itself.
package backend;

/**
 *    desc   : 平台端操作（派单、审核认证、核定结算）
 */
final class Admin {

    private Admin() {
    }

    static void register(Backend b) {
        b.route("admin/assignWaybill", false, r -> call(() -> assign(r.db, r.pi("goodsId"), r.ps("phone"))));
        b.route("admin/approveDriver", false, r -> call(() -> {
            approveDriver(r.db, r.ps("phone"));
            return null;
        }));
        b.route("admin/approveVehicle", false, r -> call(() -> {
            approveVehicle(r.db, r.ps("phone"));
            return null;
        }));
        b.route("admin/settle", false, r -> call(() -> {
            settle(r.db, r.pi("orderId"), r.pd("amount"));
            return null;
        }));
        b.route("admin/smsCode", false, r -> Backend.ok(r.db.smsCodes.get(r.ps("phone"))));
        b.route("admin/captcha", false, r -> Backend.ok(r.db.captchas.get(r.ps("id"))));
    }

    private interface Call {
        Object run();
    }

    private static Object call(Call c) {
        try {
            return Backend.ok(c.run());
        } catch (IllegalArgumentException | IllegalStateException e) {
            return Backend.fail(500, e.getMessage());
        }
    }

    private static Rec driver(Store db, String phone) {
        Rec u = db.userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("用户不存在：" + phone);
        return u;
    }

    /** Turns the driver's grab of a load into a waybill in state 0; the load leaves the hall. */
    static int assign(Store db, int goodsId, String phone) {
        Rec g = Store.byId(db.goods, goodsId);
        if (g == null) throw new IllegalArgumentException("货源不存在：" + goodsId);
        Rec u = driver(db, phone);
        Rec q = Cargo.quotationOf(db, goodsId, u.lng("id"));
        if (q == null) throw new IllegalStateException("该司机未抢此货源");
        if (g.i("status") != 1) throw new IllegalStateException("该货源已成交");
        Rec v = db.vehicleOf(u);
        long id = db.nextId("order", db.orders);
        String orderNo = Store.today() + String.format("%04d", id);
        Rec o = g.copy();
        o.remove("goodId");
        o.remove("status");
        o.set("id", id).set("orderNo", orderNo).set("goodsId", g.get("id")).set("userId", u.get("id"))
                .set("orderState", 0).set("orderStateDesc", "待接单").set("createTime", Store.now())
                .set("vehicleId", v == null ? 0 : v.get("id")).set("vehicleNum", v == null ? null : v.get("vehicleNum"))
                .set("vehicleType", v == null ? null : v.get("vehicleType")).set("driverName", u.get("nickName"))
                .set("loadingTime", null).set("dischargeTime", null);
        db.orders.add(o);
        for (Rec x : db.quotations) {
            if (x.lng("goodsId") == goodsId) x.set("driverState", x == q ? "1" : "2");
        }
        q.set("orderNo", orderNo);
        g.set("status", 2);
        db.message(u.lng("id"), "2", "您有新的运单待接单，运单号：" + orderNo + "，请及时处理。");
        return (int) id;
    }

    static void approveDriver(Store db, String phone) {
        Rec u = driver(db, phone);
        if (u.i("driverUserStatus") != 2) throw new IllegalStateException("该司机没有待审核的认证资料");
        u.set("driverUserStatus", 1).set("certApproveTime", Store.now());
        db.message(u.lng("id"), "3", "您的认证资料已审核通过。");
    }

    static void approveVehicle(Store db, String phone) {
        Rec u = driver(db, phone);
        boolean any = false;
        for (Rec v : db.vehicles) {
            if (v.lng("userId") == u.lng("id") && v.i("registStatus") == 2) {
                v.set("registStatus", 1).set("updateTime", Store.now());
                db.message(u.lng("id"), "3", "您的车辆" + v.str("vehicleNum") + "已审核通过。");
                any = true;
            }
        }
        if (!any) throw new IllegalStateException("该司机没有待审核的车辆");
    }

    /** Sets the settled amount of a waybill that has been loaded; it moves to state 3. */
    static void settle(Store db, int orderId, double amount) {
        Rec o = Store.byId(db.orders, orderId);
        if (o == null) throw new IllegalArgumentException("运单不存在：" + orderId);
        int s = o.i("orderState");
        if (s != 2 && s != 3) throw new IllegalStateException("运单当前状态不能结算：" + s);
        o.set("orderState", 3).set("orderStateDesc", "结算审核").set("driverTotalPrice", amount)
                .set("realOrderAmt", String.valueOf(amount)).set("settleState", "0").set("refuseDesc", null)
                .set("settleTime", Store.now());
        db.message(o.lng("userId"), "4", "运单" + o.str("orderNo") + "结算金额已核定：" + amount + "元，请确认。");
    }
}
