// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side. This file: departure cost records (出车明细) per waybill.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 出车明细接口（状态："0"待审核 "1"已审核 "2"待修改 "3"待提交/暂存）
 */
final class Departure {

    private Departure() {
    }

    static void register(Backend b) {
        b.route("departure/orderHaveMonth", true, Departure::orders);
        b.route("departure/detailsPage", true, Departure::history);
        b.route("departure/detailsByOrderId", true, Departure::byOrder);
        b.route("departure/appUpdate", true, Departure::save);
        b.route("departure/uploadPic", true, Departure::uploadPic);
    }

    static Rec recordOf(Store db, long userId, long orderId) {
        for (Rec d : db.departures) {
            if (d.lng("orderId") == orderId && d.lng("userId") == userId) return d;
        }
        return null;
    }

    private static Rec view(Rec d) {
        Rec out = d.copy();
        out.remove("userId");
        return out;
    }

    /** Waybills that have been loaded (state 2 and on), each with whether it has a record. */
    private static Object orders(Req r) {
        List<Rec> hits = new ArrayList<>();
        List<Rec> mine = new ArrayList<>();
        for (Rec o : r.db.orders) {
            if (o.lng("userId") == r.user.lng("id") && o.i("orderState") >= 2) mine.add(o);
        }
        mine.sort((a, b) -> String.valueOf(b.str("createTime")).compareTo(String.valueOf(a.str("createTime"))));
        for (Rec o : mine) {
            hits.add(Waybills.view(r.db, o).set("orderDepartureCount",
                    recordOf(r.db, r.user.lng("id"), o.lng("id")) == null ? 0 : 1));
        }
        return Backend.ok(Store.page(hits, r.page(), r.size(10), "total", "records"));
    }

    private static Object history(Req r) {
        List<Rec> hits = new ArrayList<>();
        for (int i = r.db.departures.size() - 1; i >= 0; i--) {
            Rec d = r.db.departures.get(i);
            if (d.lng("userId") == r.user.lng("id")) hits.add(view(d));
        }
        return Backend.ok(Store.page(hits, r.page(), r.size(10), "total", "records"));
    }

    private static Object byOrder(Req r) {
        Rec d = recordOf(r.db, r.user.lng("id"), r.pl("orderId"));
        return Backend.ok(d == null ? null : view(d));
    }

    /** Saves a draft (state "3") or submits for review (state "0"); the JSON body holds the record. */
    private static Object save(Req r) {
        JsonElement json;
        try {
            json = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return Backend.fail(500, "参数格式不正确");
        }
        if (!json.isJsonObject()) return Backend.fail(500, "参数格式不正确");
        Rec in = (Rec) Rec.from(json);
        long orderId = in.lng("orderId");
        Rec o = Store.byId(r.db.orders, orderId);
        if (o == null || o.lng("userId") != r.user.lng("id")) return Backend.fail(500, "运单不存在");
        // the three lists arrive as JSON text inside the object
        for (String k : new String[]{"miscellaneousList", "fuelVOS", "tollsVOS"}) {
            Object v = in.get(k);
            if (v instanceof String) {
                Object parsed = Rec.from(JsonParser.parseString((String) v));
                in.set(k, parsed instanceof List ? parsed : new ArrayList<>());
            }
        }
        Rec d = recordOf(r.db, r.user.lng("id"), orderId);
        if (d != null && "1".equals(d.str("state"))) return Backend.fail(500, "出车明细已审核，不能修改");
        if (d == null) {
            d = Rec.of("id", r.db.nextId("departure", r.db.departures), "userId", r.user.get("id"),
                    "createTime", Store.now());
            r.db.departures.add(d);
        }
        in.remove("id");
        d.putAll(in);
        d.set("orderId", orderId).set("state", in.str("state") == null ? "3" : in.str("state"))
                .set("reason", null).set("updateTime", Store.now());
        return Backend.ok(null);
    }

    private static Object uploadPic(Req r) {
        Req.Part f = r.file();
        if (f == null) return Backend.fail(500, "请选择上传的文件");
        return Backend.ok(Rec.of("url", String.valueOf(r.db.storeFile(f.bytes, f.contentType, f.filename))));
    }
}
