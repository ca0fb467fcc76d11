// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side (JDK HttpServer + Gson), with in-memory state seeded from
// backend/seed.json. It also stands in for the SMS gateway (codes are printed to the console) and
// offers the platform's other side (shipper, reviewer) as admin calls a run or a test makes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *    desc   : 后台替身服务（/freight/ 接口、/platformrules/ 页面、/admin/ 平台端操作）
 */
public final class Backend {

    /** One path's handler; it returns an envelope (Rec) or a Raw answer. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer: a page, an image or a stored file. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final boolean auth;
        final Handler h;

        Route(boolean auth, Handler h) {
            this.auth = auth;
            this.h = h;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store db = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new HashMap<>();
    private final List<String> requested = new ArrayList<>();
    private final HttpServer server;
    // a few daemon threads, so parallel requests don't queue and a test JVM can exit
    private final ExecutorService pool = Executors.newFixedThreadPool(4, run -> {
        Thread t = new Thread(run, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    private Backend(int port) throws IOException {
        Accounts.register(this);
        Cargo.register(this);
        Waybills.register(this);
        Certification.register(this);
        Departure.register(this);
        Help.register(this);
        Admin.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 at the port (0 = a free port). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The host URL the app uses, ending in "/" ("http://127.0.0.1:PORT/"). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = start(port);
        System.out.println("Backend stand-in listening at " + b.url());
    }

    // ---- admin calls: the platform's other side, made by a run or a test, never automatically

    /** A shipper assigns a load the driver has grabbed to that driver: a waybill in state 0. */
    public int assignWaybill(int goodsId, String driverPhone) {
        synchronized (db) {
            return Admin.assign(db, goodsId, driverPhone);
        }
    }

    /** The platform approves the driver's certification (status 1). */
    public void approveDriver(String driverPhone) {
        synchronized (db) {
            Admin.approveDriver(db, driverPhone);
        }
    }

    /** The platform approves the vehicle bound to the driver (registStatus 1). */
    public void approveVehicle(String driverPhone) {
        synchronized (db) {
            Admin.approveVehicle(db, driverPhone);
        }
    }

    /** The platform sets a waybill's settlement amount, which moves it to state 3. */
    public void settle(int orderId, double amount) {
        synchronized (db) {
            Admin.settle(db, orderId, amount);
        }
    }

    /** Copies of a waybill under new ids and numbers, as a driver with many waybills has. */
    public void copyWaybill(int orderId, int copies) {
        synchronized (db) {
            for (int i = 0; i < copies; i++) {
                long id = db.nextId("order", db.orders);
                db.orders.add(Store.byId(db.orders, orderId).copy().set("id", id)
                        .set("orderNo", Store.today() + String.format("%04d", id)));
            }
        }
    }

    /** The platform's recognition no longer reads this field off a kind of picture (e.g. "driverLicense"). */
    public void unreadable(String kind, String field) {
        synchronized (db) {
            db.ocr.rec(kind).remove(field);
        }
    }

    /** The platform publishes an Android edition; the app prompts when it differs from its own. */
    public void publishAndroidEdition(String edition, boolean forced) {
        synchronized (db) {
            db.platform.set("androidEdition", edition).set("isForcedUpdate", forced ? "1" : "0");
        }
    }

    /** The platform publishes a question under a category, adding the category when it is new. */
    public void publishFaq(String category, String question) {
        synchronized (db) {
            Rec c = null;
            for (Rec it : db.faqCategories) if (category.equals(it.str("categoryMess"))) c = it;
            if (c == null) {
                c = Rec.of("id", db.nextId("faqCategory", db.faqCategories), "categoryMess", category);
                db.faqCategories.add(c);
            }
            db.faqs.add(Rec.of("id", db.nextId("faq", db.faqs), "msgCustCategoryId", c.get("id"), "custMess", question,
                    "answer", "<p>" + question + "</p>", "createTime", Store.now()));
        }
    }

    /** A stored field of a waybill, or null: what the app's requests left there. */
    public Object waybillField(int orderId, String key) {
        synchronized (db) {
            Rec o = Store.byId(db.orders, orderId);
            return o == null ? null : o.get(key);
        }
    }

    /** A stored field of a user, or null. */
    public Object userField(String phone, String key) {
        synchronized (db) {
            Rec u = db.userByPhone(phone);
            return u == null ? null : u.get(key);
        }
    }

    /** The last SMS code sent to a phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (db) {
            return db.smsCodes.get(phone);
        }
    }

    /** The text of a captcha image, or null. */
    public String captchaText(String id) {
        synchronized (db) {
            return db.captchas.get(id);
        }
    }

    /** The paths asked for so far, in order (so a run or test can see what the app sent). */
    public List<String> requested() {
        synchronized (db) {
            return new ArrayList<>(requested);
        }
    }

    // ---- routing

    /** Registers an api path (under /freight/); a path ending in "/*" matches by prefix. */
    void route(String path, boolean auth, Handler h) {
        if (path.endsWith("/*")) prefixes.put(path.substring(0, path.length() - 1), new Route(auth, h));
        else routes.put(trim(path), new Route(auth, h));
    }

    static Rec ok(Object result) {
        return Rec.of("code", 200, "message", "操作成功", "success", true, "result", result);
    }

    static Rec fail(int code, String message) {
        return Rec.of("code", code, "message", message, "success", false);
    }

    private static String trim(String p) {
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // api paths live under /freight/, pages under /platformrules/, admin calls under /admin/
            String full = ex.getRequestURI().getPath();
            String key = null;
            if (full.startsWith("/freight/")) {
                key = full.substring("/freight/".length());
                if (key.startsWith("admin/") || key.startsWith("platformrules/")) key = null;
            } else if (full.startsWith("/platformrules/") || full.startsWith("/admin/")) {
                key = full.substring(1);
            }
            Object out;
            synchronized (db) {
                requested.add(full);
                out = key == null ? fail(404, "接口不存在：" + full) : dispatch(ex, key);
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(ex, raw.status, raw.contentType, raw.bytes);
            } else {
                Rec env = (Rec) out;
                int status = env.i("code") == 401 ? 401 : env.i("code") == 404 ? 404 : 200;
                send(ex, status, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    GSON.toJson(fail(500, "服务器内部错误：" + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(HttpExchange ex, String key) throws Exception {
        String path = trim(key);
        Route route = routes.get(path);
        String tail = "";
        if (route == null) {
            for (Map.Entry<String, Route> en : prefixes.entrySet()) {
                if (path.startsWith(en.getKey()) && path.length() > en.getKey().length()) {
                    route = en.getValue();
                    tail = path.substring(en.getKey().length());
                    break;
                }
            }
        }
        if (route == null) return fail(404, "接口不存在：" + path);
        Req r = new Req(db, ex);
        r.tail = tail;
        if (route.auth) {
            String token = r.token();
            if (token == null) return fail(401, "未登录或登录已过期，请重新登录");
            r.user = db.userOfToken(token);
            if (r.user == null) return fail(401, "账号已在其他设备登录或登录已失效");
        }
        Object out = route.h.handle(r);
        return out == null ? ok(null) : out;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}
