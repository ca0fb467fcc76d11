// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side. This file: base data (dictionaries, platform info, version),
// rules and FAQ pages, messages, consultations and complaints, and serving stored files.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 基础数据、帮助、消息、咨询投诉与文件接口
 */
final class Help {

    private Help() {
    }

    static void register(Backend b) {
        b.route("dictData/getByType/*", false, Help::dict);
        b.route("setting/customerService", false, r -> Backend.ok(r.db.platform.pick("nickName", "customer",
                "androidEdition", "isForcedUpdate", "androidDownload", "companyName", "companyPhone")));
        b.route("platformRules/getPlatformRulesList", true, Help::rules);
        b.route("msgCustMess/getMsgCustCategoryList", true, Help::faqCategories);
        b.route("msgCustMess/getMsgCustMessIdList", true, Help::faqs);
        b.route("messageSend/statisticsUnreadMessage", true, Help::unread);
        b.route("messageSend/getAppMessageSendList", true, Help::messages);
        b.route("msgConsulting/getMsgConsultingList", true, r -> tickets(r, r.db.consultations));
        b.route("msgComplaint/getMsgComplaintList", true, r -> tickets(r, r.db.complaints));
        b.route("msgConsulting/saveMsgConsulting", true, r -> newTicket(r, r.db.consultations, false));
        b.route("msgComplaint/saveMsgComplaint", true, r -> newTicket(r, r.db.complaints, true));
        b.route("msgConsulting/getmsgConsultingIdList", true, r -> ticketRecords(r, r.db.consultations, "msgConsultingId"));
        b.route("msgComplaint/getmsgComplaintIdList", true, r -> ticketRecords(r, r.db.complaints, "msgComplaintId"));
        b.route("msgConsulting/saveMsgConsultingrecord", true, r -> follow(r, r.db.consultations, "msgConsultingId"));
        b.route("msgComplaint/saveMsgComplaintRecord", true, r -> follow(r, r.db.complaints, "msgComplaintId"));
        b.route("msgConsulting/endMsgConsulting", true, r -> end(r, r.db.consultations));
        b.route("msgComplaint/endMsgComplaint", true, r -> end(r, r.db.complaints));
        b.route("msgConsulting/msgConsultingevaluate", true, Help::evaluate);
        b.route("file/view/*", false, Help::file);
        b.route("platformrules/*", false, Help::page);
    }

    private static Object dict(Req r) {
        List<Rec> items = r.db.dicts.get(r.tail);
        List<Rec> out = new ArrayList<>();
        if (items != null) for (Rec it : items) out.add(it.copy().set("dictType", r.tail));
        return Backend.ok(out);
    }

    private static Object rules(Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec rule : r.db.rules) {
            out.add(Rec.of("id", rule.get("id"), "title", rule.get("title"),
                    "rulesPath", "/platformrules/rules/" + rule.str("id") + ".html"));
        }
        return Backend.ok(out);
    }

    private static Object faqCategories(Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : r.db.faqCategories) out.add(c.pick("id", "categoryMess"));
        return Backend.ok(Store.page(out, r.page(), r.size(15), "totalElements", "content"));
    }

    private static Object faqs(Req r) {
        List<Rec> hits = new ArrayList<>();
        for (Rec q : r.db.faqs) {
            if (q.lng("msgCustCategoryId") != r.pl("msgCustCategoryId")) continue;
            hits.add(Rec.of("id", q.get("id"), "custMess", q.get("custMess"),
                    "replayMess", "/platformrules/faq/" + q.str("id") + ".html", "createTime", q.get("createTime")));
        }
        return Backend.ok(Store.page(hits, r.page(), r.size(15), "totalElements", "content"));
    }

    // ---- messages: userId 0 is for everyone; "readBy" lists who has read it

    private static boolean mineMsg(Rec m, Rec u) {
        return m.lng("userId") == 0 || m.lng("userId") == u.lng("id");
    }

    @SuppressWarnings("unchecked")
    private static boolean read(Rec m, Rec u) {
        List<Object> by = m.list("readBy");
        if (by == null) return false;
        for (Object o : by) if (((Number) o).longValue() == u.lng("id")) return true;
        return false;
    }

    private static Object unread(Req r) {
        int n = 0;
        for (Rec m : r.db.messages) if (mineMsg(m, r.user) && !read(m, r.user)) n++;
        return Backend.ok(n);
    }

    /** The message list; the messages of the page shown count as read. */
    private static Object messages(Req r) {
        List<Rec> mine = new ArrayList<>();
        for (int i = r.db.messages.size() - 1; i >= 0; i--) {
            Rec m = r.db.messages.get(i);
            if (mineMsg(m, r.user)) mine.add(m);
        }
        Rec page = Store.page(mine, r.page(), r.size(15), "totalElements", "content");
        List<Object> shown = new ArrayList<>();
        for (Object o : page.list("content")) {
            Rec m = (Rec) o;
            shown.add(m.pick("id", "type", "content", "createTime").set("updateTime", m.get("createTime")));
            if (!read(m, r.user)) {
                List<Object> by = m.list("readBy");
                if (by == null) {
                    by = new ArrayList<>();
                    m.put("readBy", by);
                }
                by.add(r.user.lng("id"));
            }
        }
        page.put("content", shown);
        return Backend.ok(page);
    }

    // ---- consultations and complaints (one id sequence for both, as the app rates both at one path)

    private static Rec ticket(Req r, List<Rec> list, long id) {
        Rec t = Store.byId(list, id);
        return t != null && t.lng("userId") == r.user.lng("id") ? t : null;
    }

    private static Object tickets(Req r, List<Rec> list) {
        List<Rec> hits = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            Rec t = list.get(i);
            if (t.lng("userId") != r.user.lng("id")) continue;
            Rec out = t.copy();
            out.remove("records");
            out.remove("userId");
            hits.add(out);
        }
        return Backend.ok(Store.page(hits, r.page(), r.size(15), "totalElements", "content"));
    }

    /** Stores the attached pictures; their names are served under platformrules/. */
    private static String pictures(Req r) {
        StringBuilder sb = new StringBuilder();
        for (Req.Part f : r.files) {
            long id = r.db.storeFile(f.bytes, f.contentType, f.filename);
            if (sb.length() > 0) sb.append(',');
            sb.append(id).append(".jpg");
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static Object newTicket(Req r, List<Rec> list, boolean complaint) {
        Store db = r.db;
        if (r.ps("describes") == null) return Backend.fail(500, "请填写问题描述");
        if (r.ps("problemType") == null && r.ps("problemValue") == null) return Backend.fail(500, "请选择问题类型");
        List<Rec> both = new ArrayList<>(db.consultations);
        both.addAll(db.complaints);
        long id = db.nextId("ticket", both);
        String type = r.ps("problemType") != null ? r.ps("problemType")
                : db.dictText(complaint ? "complaint_type" : "consultation_type", r.ps("problemValue"));
        Rec t = Rec.of("id", id, "userId", r.user.get("id"), "consultingNo", Store.today() + String.format("%04d", id),
                "problemType", type, "problemValue", r.ps("problemValue"), "describes", r.ps("describes"),
                "custMess", r.ps("custMess"), "name", r.ps("name"), "phone", r.ps("phone"), "handleState", 1,
                "level", 0, "createTime", Store.now(), "updateTime", Store.now());
        if (complaint && r.pl("orderId") > 0) {
            Rec o = Waybills.mine(r, r.pl("orderId"));
            if (o == null) return Backend.fail(500, "关联运单不存在");
            t.set("orderId", o.str("id")).set("orderNo", o.str("orderNo"));
        }
        List<Object> records = new ArrayList<>();
        records.add(Rec.of("type", 1, "describes", r.ps("describes"), "describePicture", pictures(r), "createTime", Store.now()));
        t.put("records", records);
        list.add(t);
        return Backend.ok(null);
    }

    private static Object ticketRecords(Req r, List<Rec> list, String idKey) {
        Rec t = ticket(r, list, r.pl(idKey));
        if (t == null) return Backend.fail(500, "工单不存在");
        return Backend.ok(t.list("records"));
    }

    private static Object follow(Req r, List<Rec> list, String idKey) {
        Rec t = ticket(r, list, r.pl(idKey));
        if (t == null) return Backend.fail(500, "工单不存在");
        if (t.i("handleState") == 3) return Backend.fail(500, "工单已完结");
        if (r.ps("describes") == null) return Backend.fail(500, "请填写追加内容");
        t.list("records").add(Rec.of("type", 1, "describes", r.ps("describes"), "describePicture", pictures(r),
                "createTime", Store.now()));
        t.set("updateTime", Store.now());
        return Backend.ok(null);
    }

    private static Object end(Req r, List<Rec> list) {
        Rec t = ticket(r, list, r.pl("msgConsultingId"));
        if (t == null) return Backend.fail(500, "工单不存在");
        t.set("handleState", 3).set("updateTime", Store.now());
        return Backend.ok(null);
    }

    private static Object evaluate(Req r) {
        Rec t = ticket(r, r.db.consultations, r.pl("msgConsultingId"));
        if (t == null) t = ticket(r, r.db.complaints, r.pl("msgConsultingId"));
        if (t == null) return Backend.fail(500, "工单不存在");
        if (t.i("handleState") != 3) return Backend.fail(500, "工单未完结，不能评价");
        t.set("level", r.pi("level")).set("updateTime", Store.now());
        return Backend.ok(null);
    }

    // ---- files and pages

    private static Object file(Req r) {
        String id = r.tail;
        int slash = id.indexOf('/');
        if (slash >= 0) id = id.substring(0, slash);
        Store.StoredFile f;
        try {
            f = r.db.files.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            f = null;
        }
        if (f == null) return new Backend.Raw(404, "text/plain;charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        return new Backend.Raw(200, f.contentType, f.bytes);
    }

    /** platformrules/: fixed pages, rule and FAQ pages, and stored files by "{id}.jpg". */
    private static Object page(Req r) {
        String p = r.tail;
        Rec page = null;
        if (p.startsWith("fixed/")) page = r.db.pages.get(p.substring(6).replace(".html", ""));
        else if (p.startsWith("rules/")) page = pageOf(r.db.rules, p.substring(6), "title", "body");
        else if (p.startsWith("faq/")) page = pageOf(r.db.faqs, p.substring(4), "custMess", "answer");
        if (page != null) return html(page.str("title"), page.str("body"));
        String name = p.contains(".") ? p.substring(0, p.indexOf('.')) : p;
        if (name.matches("\\d+")) {
            r.tail = name;
            return file(r);
        }
        return new Backend.Raw(404, "text/html;charset=UTF-8", html("页面不存在", "<p>页面不存在</p>").bytes);
    }

    private static Rec pageOf(List<Rec> list, String file, String titleKey, String bodyKey) {
        Rec x = Store.byId(list, parseId(file.replace(".html", "")));
        return x == null ? null : Rec.of("title", x.get(titleKey), "body", x.get(bodyKey));
    }

    private static long parseId(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Backend.Raw html(String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body style=\"font-family:sans-serif;padding:12px\"><h3>" + title + "</h3>"
                + (body == null ? "" : body) + "</body></html>";
        return new Backend.Raw(200, "text/html;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }
}
