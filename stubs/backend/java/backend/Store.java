// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side. This file: the in-memory state, seeded from seed.json.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 *    desc   : 内存数据（由 seed.json 初始化）
 */
final class Store {

    /** One stored upload, served at freight/file/view/{id}. */
    static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    final Rec platform;
    final Rec ocr;
    final Map<String, List<Rec>> dicts = new LinkedHashMap<>();
    final Map<String, Rec> pages = new LinkedHashMap<>();
    final List<Rec> rules = new ArrayList<>();
    final List<Rec> faqCategories = new ArrayList<>();
    final List<Rec> faqs = new ArrayList<>();
    final List<Rec> owners = new ArrayList<>();
    final List<Rec> goods = new ArrayList<>();
    final List<Rec> users = new ArrayList<>();
    final List<Rec> vehicles = new ArrayList<>();
    final List<Rec> quotations = new ArrayList<>();
    final List<Rec> orders = new ArrayList<>();
    final List<Rec> departures = new ArrayList<>();
    final List<Rec> consultations = new ArrayList<>();
    final List<Rec> complaints = new ArrayList<>();
    final List<Rec> messages = new ArrayList<>();

    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<Long, StoredFile> files = new HashMap<>();
    private final Map<String, Long> seq = new HashMap<>();
    final Random random = new Random();

    Store() {
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Rec s = (Rec) Rec.from(seed);
        platform = s.rec("platform");
        ocr = s.rec("ocr");
        Rec d = s.rec("dicts");
        for (String type : d.keySet()) {
            List<Rec> items = recs(d.list(type));
            long id = 1;
            for (Rec it : items) {
                it.putIfAbsent("id", (long) (type.hashCode() & 0xffff) * 100 + id++);
                it.putIfAbsent("title", it.str("description"));
            }
            dicts.put(type, items);
        }
        Rec p = s.rec("pages");
        for (String k : p.keySet()) pages.put(k, (Rec) p.get(k));
        rules.addAll(recs(s.list("rules")));
        faqCategories.addAll(recs(s.list("faqCategories")));
        faqs.addAll(recs(s.list("faqs")));
        owners.addAll(recs(s.list("owners")));
        goods.addAll(recs(s.list("goods")));
        users.addAll(recs(s.list("users")));
        vehicles.addAll(recs(s.list("vehicles")));
        orders.addAll(recs(s.list("orders")));
        quotations.addAll(recs(s.list("quotations")));
        messages.addAll(recs(s.list("messages")));
        for (Rec g : goods) g.put("goodId", g.get("id"));
        shiftDates();
        // seeded waybills and quotations get their numbers from their (shifted) dates
        for (Rec o : orders) {
            if (o.get("orderNo") == null) o.put("orderNo", o.str("createTime").substring(0, 10).replace("-", "") + String.format("%04d", o.lng("id")));
        }
        for (Rec q : quotations) {
            q.putIfAbsent("quotationNo", "QD" + q.str("createTime").substring(0, 10).replace("-", "") + String.format("%04d", q.lng("id")));
            for (Rec o : orders) {
                if (o.lng("goodsId") == q.lng("goodsId") && o.lng("userId") == q.lng("userId")) q.put("orderNo", o.get("orderNo"));
            }
        }
    }

    /**
     * Moves the seeded times of loads, waybills, quotations and messages by whole days, so that
     * the newest seeded load was published today and the hall looks current.
     */
    private void shiftDates() {
        String newest = null;
        for (Rec g : goods) {
            String t = g.str("createTime");
            if (t != null && (newest == null || t.compareTo(newest) > 0)) newest = t;
        }
        if (newest == null) return;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long days = (day.parse(day.format(new Date())).getTime() - day.parse(newest.substring(0, 10)).getTime()) / 86400000L;
            SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (List<Rec> list : java.util.Arrays.asList(goods, orders, quotations, messages)) {
                for (Rec r : list) {
                    for (Map.Entry<String, Object> en : r.entrySet()) {
                        Object v = en.getValue();
                        if (v instanceof String && ((String) v).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
                            java.util.Calendar c = java.util.Calendar.getInstance();
                            c.setTime(full.parse((String) v));
                            c.add(java.util.Calendar.DAY_OF_MONTH, (int) days);
                            en.setValue(full.format(c.getTime()));
                        }
                    }
                }
            }
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Rec> recs(List<Object> l) {
        List<Rec> out = new ArrayList<>();
        if (l != null) for (Object o : l) out.add((Rec) o);
        return out;
    }

    /** Next id of a kind, above every seeded id of that list. */
    long nextId(String kind, List<Rec> list) {
        long max = seq.getOrDefault(kind, 0L);
        if (list != null) for (Rec r : list) max = Math.max(max, r.lng("id"));
        seq.put(kind, max + 1);
        return max + 1;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    static Rec byId(List<Rec> list, long id) {
        for (Rec r : list) if (r.lng("id") == id) return r;
        return null;
    }

    Rec userByPhone(String phone) {
        if (phone == null) return null;
        for (Rec u : users) if (phone.equals(u.str("mobile"))) return u;
        return null;
    }

    Rec userOfToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId(users, id);
    }

    String newToken(Rec user) {
        // One device per account: a new login ends the sessions of the earlier one
        tokens.values().removeIf(id -> id == user.i("id"));
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, user.i("id"));
        return t;
    }

    long storeFile(byte[] bytes, String contentType, String name) {
        long id = nextId("file", null);
        files.put(id, new StoredFile(bytes, contentType == null ? guessType(name) : contentType));
        return id;
    }

    static String guessType(String name) {
        String n = name == null ? "" : name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }

    Rec owner(long id) {
        return byId(owners, id);
    }

    Rec vehicleOf(Rec user) {
        long vid = user.lng("vehicleId");
        return vid == 0 ? null : byId(vehicles, vid);
    }

    /** A dictionary item's description for a value, or the value itself. */
    String dictText(String type, String value) {
        List<Rec> items = dicts.get(type);
        if (items != null && value != null) {
            for (Rec it : items) if (value.equals(it.str("value"))) return it.str("description");
        }
        return value;
    }

    /** Adds a message for a user (or for everyone when userId is 0). */
    void message(long userId, String type, String content) {
        messages.add(Rec.of("id", nextId("message", messages), "userId", userId, "type", type,
                "content", content, "createTime", now(), "read", false));
    }

    /**
     * A page of a list: totalKey / listKey are "total" / "records" (MyBatis-Plus style) or
     * "totalElements" / "content" (Spring style), or a mix, as the caller's bean reads them.
     */
    static Rec page(List<?> all, int pageNumber, int pageSize, String totalKey, String listKey) {
        int from = Math.min((pageNumber - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        return Rec.of(totalKey, all.size(), listKey, new ArrayList<Object>(all.subList(from, to)));
    }
}
