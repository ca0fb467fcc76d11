// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side. This file: the cargo hall, cargo detail and grabbing a load.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 货源大厅与抢单接口
 */
final class Cargo {

    private Cargo() {
    }

    static void register(Backend b) {
        b.route("orderAppointVo/getDriverGoodInfo", true, Cargo::hall);
        b.route("orderAppointVo/getGoodsDetails", true, Cargo::details);
        b.route("orderAppointVo/getQuotedorderGoods", true, Cargo::quoted);
        b.route("driverQuotationRecord/driverQuotationState", true, Cargo::state);
        b.route("driverQuotationRecord/addQuotationRecordIterate", true, Cargo::grab);
        b.route("driverQuotationRecord/addQuotationRecord", true, Cargo::grab);
    }

    /** Cargo owner as AppointCompanyInfoVo (cargoOwnerInfoVo / companyInfoVo). */
    static Rec ownerVo(Rec o) {
        if (o == null) return null;
        return o.pick("userId", "companyName", "personalName", "mobile", "avatar", "companyPhone", "nickName");
    }

    static Rec platformVo(Store db) {
        return db.platform.pick("companyName", "companyPhone");
    }

    /** A load as RecordsBean reads it, with its owner and the platform. */
    static Rec goodsView(Store db, Rec g) {
        Rec r = g.copy();
        r.remove("ownerId");
        Rec owner = ownerVo(db.owner(g.lng("ownerId")));
        r.set("cargoOwnerInfoVo", owner).set("companyInfoVo", owner).set("platformInfoVo", platformVo(db));
        return r;
    }

    /** True when a filter code is empty or names the load's district, city or province. */
    private static boolean area(String code, Rec g, String side) {
        if (code == null) return true;
        return code.equals(g.str(side + "AreaCode")) || code.equals(g.str(side + "CityCode"))
                || code.equals(g.str(side + "ProvinceCode"));
    }

    private static List<Rec> newestFirst(List<Rec> l) {
        List<Rec> out = new ArrayList<>(l);
        out.sort((a, b) -> String.valueOf(b.str("createTime")).compareTo(String.valueOf(a.str("createTime"))));
        return out;
    }

    private static Object hall(Req r) {
        Store db = r.db;
        List<Rec> hits = new ArrayList<>();
        for (Rec g : newestFirst(db.goods)) {
            if (g.i("status") != 1) continue;
            if (!area(r.ps("beginAreaCode"), g, "begin") || !area(r.ps("endAreaCode"), g, "end")) continue;
            if (r.ps("goodType") != null && !r.ps("goodType").equals(g.str("goodType"))) continue;
            if (r.ps("vehicleType") != null && !r.ps("vehicleType").equals(g.str("vehicleType"))) continue;
            if (r.ps("vehicleLength") != null && !r.ps("vehicleLength").equals(g.str("vehicleLength"))) continue;
            hits.add(goodsView(db, g));
        }
        return Backend.ok(Store.page(hits, r.page(), r.size(10), "totalElements", "records"));
    }

    private static Object details(Req r) {
        Rec g = Store.byId(r.db.goods, r.pl("goodsid"));
        if (g == null) return Backend.fail(500, "货源不存在");
        return Backend.ok(goodsView(r.db, g));
    }

    static Rec quotationOf(Store db, long goodsId, long userId) {
        for (Rec q : db.quotations) {
            if (q.lng("goodsId") == goodsId && q.lng("userId") == userId) return q;
        }
        return null;
    }

    private static Object state(Req r) {
        Rec q = quotationOf(r.db, r.pl("orderGoodsId"), r.user.lng("id"));
        return Backend.ok(q == null ? null : q.pick("quotationNo", "loadingTime", "createTime", "orderNo",
                "freightUnitPrice", "freightTotalPrice", "transGoodWeight"));
    }

    /** Grabs a load: stored as a quotation in state "0" (waiting for the shipper). */
    private static Object grab(Req r) {
        Store db = r.db;
        Rec u = r.user;
        if (u.i("driverUserStatus") != 1) return Backend.fail(500, "请先完成用户资料认证");
        Rec g = Store.byId(db.goods, r.pl("goodsId"));
        if (g == null) return Backend.fail(500, "货源不存在");
        if (g.i("status") != 1) return Backend.fail(500, "该货源已成交，请选择其他货源");
        if (quotationOf(db, g.lng("id"), u.lng("id")) != null) return Backend.fail(500, "您已抢过该货源，请耐心等待");
        long id = db.nextId("quotation", db.quotations);
        String loading = r.ps("loadingTime") != null ? r.ps("loadingTime") : g.str("estimateLoadingTime");
        db.quotations.add(Rec.of("id", id, "quotationNo", "QD" + Store.today() + String.format("%04d", id),
                "goodsId", g.get("id"), "userId", u.get("id"), "driverState", "0", "loadingTime", loading,
                "freightUnitPrice", r.pd("freightUnitPrice") > 0 ? r.pd("freightUnitPrice") : g.d("driverUnitPrice"),
                "freightTotalPrice", r.pd("freightTotalPrice"), "transGoodWeight", r.pd("transGoodWeight"),
                "remarks", r.ps("remarks"), "createTime", Store.now()));
        return Backend.ok(null);
    }

    /** My quotations: the loads I grabbed, filtered by quotation state when one is given. */
    private static Object quoted(Req r) {
        Store db = r.db;
        List<Rec> hits = new ArrayList<>();
        List<Rec> mine = new ArrayList<>();
        for (Rec q : db.quotations) if (q.lng("userId") == r.user.lng("id")) mine.add(q);
        for (Rec q : newestFirst(mine)) {
            String want = r.ps("driverState");
            if (want != null && !want.equals(q.str("driverState"))) continue;
            Rec g = Store.byId(db.goods, q.lng("goodsId"));
            if (g == null) continue;
            hits.add(goodsView(db, g).set("quotationNo", q.get("quotationNo")).set("driverState", q.get("driverState")));
        }
        return Backend.ok(Store.page(hits, r.page(), r.size(15), "total", "records"));
    }
}
