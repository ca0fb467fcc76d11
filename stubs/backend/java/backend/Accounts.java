// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side. This file: accounts (captcha, SMS codes, registration, login,
// profile, password, phone, avatar, cancellation).
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 *    desc   : 账号接口
 */
final class Accounts {

    private Accounts() {
    }

    static void register(Backend b) {
        b.route("common/captcha/init", false, Accounts::captchaInit);
        b.route("common/captcha/draw/*", false, Accounts::captchaDraw);
        b.route("common/captcha/sendRegistSms/*", false, Accounts::sendRegistSms);
        b.route("common/captcha/sendLoginSms/*", false, Accounts::sendLoginSms);
        b.route("common/captcha/sendforgetResetSmsCode/*", false, Accounts::sendForgetSms);
        b.route("common/captcha/sendEditMobileSms/*", false, Accounts::sendEditMobileSms);
        b.route("user/regist", false, Accounts::regist);
        b.route("user/login", false, Accounts::login);
        b.route("user/smsLogin", false, Accounts::smsLogin);
        b.route("user/forgetByMobile", false, Accounts::forgetByMobile);
        b.route("user/changeMobile", true, Accounts::changeMobile);
        b.route("user/uploadHeadPortrait", true, Accounts::uploadHead);
        b.route("user/admin/appdisable", true, Accounts::disable);
        b.route("oauth2/confirmPassword", true, Accounts::confirmPassword);
        b.route("userLogin/userInfoVo", true, r -> Backend.ok(userInfo(r.db, r.user)));
        b.route("userLogin/updateUserLogin", true, Accounts::updateLocation);
    }

    /** The profile as UserInfoBean.Result reads it; driverInfoVo is left out for a user with no driver status. */
    static Rec userInfo(Store db, Rec u) {
        Rec v = db.vehicleOf(u);
        Rec driver = Rec.of("userId", u.get("id"), "nickName", u.get("nickName"), "mobile", u.get("mobile"),
                "avatar", u.get("avatar"), "driverUserStatus", u.i("driverUserStatus"),
                "driverUserType", u.get("driverUserType"),
                "registStatus", v == null ? 0 : v.i("registStatus"), "vehicleId", v == null ? 0 : v.i("id"),
                "driverCode", v == null ? null : v.get("vehicleNum"), "vehicleNum", v == null ? null : v.get("vehicleNum"),
                "vehicleType", v == null ? null : v.get("vehicleType"), "vehicleLength", v == null ? null : v.get("vehicleLength"),
                "approvedLoad", v == null ? null : v.str("approvedLoad"), "endDate", u.get("endDate"));
        Rec company = Rec.of("companyName", db.platform.get("companyName"), "companyPhone", db.platform.get("companyPhone"));
        return Rec.of("id", u.get("id"), "userType", u.i("userType"), "mobile", u.get("mobile"),
                "nickName", u.get("nickName"), "avatar", u.get("avatar"), "driverInfoVo", u.get("driverUserStatus") == null ? null : driver,
                "companyInfoVo", company);
    }

    static void sendSms(Store db, String phone) {
        String code = String.format("%06d", db.random.nextInt(1000000));
        db.smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    /** Checks and uses up the SMS code sent to a phone. */
    private static boolean smsOk(Store db, String phone, String code) {
        String sent = phone == null ? null : db.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) return false;
        db.smsCodes.remove(phone);
        return true;
    }

    /** Checks and uses up an image captcha (case-insensitive). */
    private static boolean captchaOk(Store db, String id, String text) {
        String want = id == null ? null : db.captchas.remove(id);
        return want != null && text != null && want.equalsIgnoreCase(text.trim());
    }

    private static Object captchaInit(Req r) {
        String id = Long.toHexString(r.db.random.nextLong() & Long.MAX_VALUE);
        String text = String.format("%04d", r.db.random.nextInt(10000));
        r.db.captchas.put(id, text);
        System.out.println("Captcha " + id + ": " + text);
        return Backend.ok(id);
    }

    private static Object captchaDraw(Req r) throws Exception {
        String text = r.db.captchas.get(r.tail);
        if (text == null) return Backend.fail(404, "验证码不存在或已失效");
        return new Backend.Raw(200, "image/png", png(text));
    }

    private static Object sendRegistSms(Req r) {
        String phone = r.tail;
        if (!captchaOk(r.db, r.ps("captchaId"), r.ps("code"))) return Backend.fail(500, "图形验证码错误");
        if (phone.length() != 11) return Backend.fail(500, "手机号格式不正确");
        if (r.db.userByPhone(phone) != null) return Backend.fail(500, "该手机号已注册");
        sendSms(r.db, phone);
        return Backend.ok(null);
    }

    private static Object sendLoginSms(Req r) {
        Rec u = r.db.userByPhone(r.tail);
        if (u == null) return Backend.fail(500, "该手机号未注册");
        if (Boolean.TRUE.equals(u.get("disabled"))) return Backend.fail(500, "该账号已注销");
        sendSms(r.db, r.tail);
        return Backend.ok(null);
    }

    private static Object sendForgetSms(Req r) {
        if (r.db.userByPhone(r.tail) == null) return Backend.fail(500, "该手机号未注册");
        sendSms(r.db, r.tail);
        return Backend.ok(null);
    }

    private static Object sendEditMobileSms(Req r) {
        if (!captchaOk(r.db, r.ps("captchaId"), r.ps("code"))) return Backend.fail(500, "图形验证码错误");
        if (r.db.userByPhone(r.tail) != null) return Backend.fail(500, "该手机号已注册");
        sendSms(r.db, r.tail);
        return Backend.ok(null);
    }

    private static Object regist(Req r) {
        Store db = r.db;
        String phone = r.ps("phone");
        String pwd = r.ps("password");
        if (phone == null || phone.length() != 11) return Backend.fail(500, "手机号格式不正确");
        if (db.userByPhone(phone) != null) return Backend.fail(500, "该手机号已注册");
        if (pwd == null) return Backend.fail(500, "密码不能为空");
        if (!smsOk(db, phone, r.ps("code"))) return Backend.fail(500, "短信验证码错误或已失效");
        Rec u = Rec.of("id", db.nextId("user", db.users), "mobile", phone, "password", pwd,
                "userType", r.pi("userType") == 0 ? 1 : r.pi("userType"), "nickName", phone,
                "driverUserStatus", 0, "vehicleId", 0, "createTime", Store.now());
        db.users.add(u);
        return Backend.ok(null);
    }

    private static Object login(Req r) {
        Rec u = r.db.userByPhone(r.ps("username"));
        if (u == null) return Backend.fail(500, "该手机号未注册");
        if (Boolean.TRUE.equals(u.get("disabled"))) return Backend.fail(500, "该账号已注销");
        if (!u.str("password").equals(r.p("password"))) return Backend.fail(500, "用户名或密码错误");
        return Backend.ok(r.db.newToken(u));
    }

    private static Object smsLogin(Req r) {
        Rec u = r.db.userByPhone(r.ps("mobile"));
        if (u == null) return Backend.fail(500, "该手机号未注册");
        if (Boolean.TRUE.equals(u.get("disabled"))) return Backend.fail(500, "该账号已注销");
        if (!smsOk(r.db, r.ps("mobile"), r.ps("code"))) return Backend.fail(500, "验证码错误或已失效");
        return Backend.ok(r.db.newToken(u));
    }

    private static Object forgetByMobile(Req r) {
        Rec u = r.db.userByPhone(r.ps("mobile"));
        if (u == null) return Backend.fail(500, "该手机号未注册");
        if (r.ps("password") == null) return Backend.fail(500, "密码不能为空");
        if (!r.ps("password").equals(r.ps("passStrength"))) return Backend.fail(500, "两次输入的密码不一致");
        if (!smsOk(r.db, r.ps("mobile"), r.ps("code"))) return Backend.fail(500, "验证码错误或已失效");
        u.put("password", r.p("password"));
        return Backend.ok(null);
    }

    private static Object changeMobile(Req r) {
        String phone = r.ps("mobile");
        if (phone == null || phone.length() != 11) return Backend.fail(500, "手机号格式不正确");
        if (r.db.userByPhone(phone) != null) return Backend.fail(500, "该手机号已注册");
        if (!smsOk(r.db, phone, r.ps("code"))) return Backend.fail(500, "验证码错误或已失效");
        r.user.put("mobile", phone);
        return Backend.ok(null);
    }

    private static Object uploadHead(Req r) {
        Req.Part f = r.file();
        if (f == null) return Backend.fail(500, "请选择上传的文件");
        long id = r.db.storeFile(f.bytes, f.contentType, f.filename);
        r.user.put("avatar", String.valueOf(id));
        return Backend.ok(Rec.of("fileId", String.valueOf(id)));
    }

    private static Object confirmPassword(Req r) {
        if (!r.user.str("password").equals(r.p("password"))) return Backend.fail(500, "密码错误");
        return Backend.ok(null);
    }

    /** Cancels the account: it can no longer log in, and its tokens end. */
    private static Object disable(Req r) {
        r.user.put("disabled", true);
        List<String> gone = new ArrayList<>();
        for (Map.Entry<String, Integer> en : r.db.tokens.entrySet()) {
            if (en.getValue() == r.user.i("id")) gone.add(en.getKey());
        }
        for (String t : gone) r.db.tokens.remove(t);
        return Backend.ok(null);
    }

    private static Object updateLocation(Req r) {
        r.user.set("lng", r.pd("lng")).set("lat", r.pd("lat")).set("provinceName", r.ps("provinceName"))
                .set("cityName", r.ps("cityName")).set("areaName", r.ps("areaName"))
                .set("addressName", r.ps("addressName")).set("locationTime", Store.now());
        return Backend.ok(null);
    }

    // ---- captcha image: digits drawn with a small built-in 5x7 font (no system fonts needed)

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    static byte[] png(String text) throws Exception {
        int scale = 4, w = 120, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xF2F4F8);
        java.util.Random rnd = new java.util.Random(text.hashCode());
        for (int n = 0; n < 120; n++) img.setRGB(rnd.nextInt(w), rnd.nextInt(h), 0x9AA5B1);
        int[] colors = {0x1E4E8C, 0x8C1E4E, 0x2E7D32, 0x6A1B9A};
        for (int c = 0; c < text.length(); c++) {
            String g = DIGITS[text.charAt(c) - '0'];
            int ox = 8 + c * 27, oy = 6 + rnd.nextInt(6);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (g.charAt(row * 5 + col) != '1') continue;
                    for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++) {
                        int x = ox + col * scale + dx, y = oy + row * scale + dy;
                        if (x < w && y < h) img.setRGB(x, y, colors[c % colors.length]);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
