// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side. This file: one request, with its parameters parsed from the
// query, a url-encoded form or a multipart/form-data body.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *    desc   : 请求（参数、上传文件、登录用户）
 */
final class Req {

    /** One uploaded file part. */
    static final class Part {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final Store db;
    final String method;
    /** What follows a prefix route, e.g. the phone in "common/captcha/sendLoginSms/{phone}". */
    String tail = "";
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    final byte[] body;
    final HttpExchange ex;
    /** The logged-in user, set for routes that need a login. */
    Rec user;

    Req(Store db, HttpExchange ex) throws IOException {
        this.db = db;
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.body = readAll(ex.getRequestBody());
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseForm(q);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(ct);
        } else if (ct != null && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (ct == null && body.length > 0 && !"GET".equals(method)) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** Text parameter, or null when absent. */
    String p(String k) {
        return params.get(k);
    }

    /** Text parameter, with "" and the text "null" read as absent. */
    String ps(String k) {
        String v = params.get(k);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    int pi(String k) {
        return (int) pl(k);
    }

    long pl(String k) {
        String v = ps(k);
        try {
            return v == null ? 0 : (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    double pd(String k) {
        String v = ps(k);
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int page() {
        int n = pi("pageNumber");
        return n < 1 ? 1 : n;
    }

    int size(int def) {
        int n = pi("pageSize");
        return n < 1 ? def : n;
    }

    Part file() {
        return files.isEmpty() ? null : files.get(0);
    }

    /** The token: the accessToken parameter, else the accessToken header (DepartureUpdateApi). */
    String token() {
        String t = ps("accessToken");
        if (t == null) {
            t = ex.getRequestHeaders().getFirst("accessToken");
            if (t != null && (t.isEmpty() || "null".equals(t))) t = null;
        }
        return t;
    }

    private void parseForm(String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                params.put(k, v);
            }
        }
    }

    /** A small multipart/form-data parser: text parts become parameters, file parts files. */
    private void parseMultipart(String ct) {
        String boundary = null;
        for (String s : ct.split(";")) {
            s = s.trim();
            if (s.startsWith("boundary=")) boundary = s.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // "--" after the delimiter closes the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLine(start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // the CRLF before the delimiter
            if (dataEnd < dataStart) dataEnd = dataStart;
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null, filename = null, type = null;
            for (String line : head.split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (low.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) files.add(new Part(filename, type, data));
                else params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private int skipLine(int i) {
        while (i < body.length && body[i] != '\n') i++;
        return i + 1;
    }

    private static String attr(String line, String key) {
        for (String s : line.split(";")) {
            s = s.trim();
            if (s.startsWith(key + "=")) {
                String v = s.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
