// Part of the stand-in server that replaces the app's backend: one parsed HTTP request (query,
// JSON or form body, multipart parts) with tolerant readers for the values the app sends.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    static final class Part { String name, fileName, contentType; byte[] data; }

    final HttpExchange ex;
    final String method, path;
    final byte[] body;
    final Map<String, String> query = new HashMap<>();
    final Map<String, Part> parts = new HashMap<>();
    JsonObject json;
    String param; // last path segment of a {param} route

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery());
        body = ex.getRequestBody().readAllBytes();
        String ct = header("Content-Type");
        ct = ct == null ? "" : ct.toLowerCase();
        if (ct.startsWith("multipart/")) multipart(ex.getRequestHeaders().getFirst("Content-Type"));
        else if (ct.contains("x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
        else if (body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: the raw body stays available
            }
        }
    }

    String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    /** Server root as the client reached it, e.g. http://127.0.0.1:8899/ */
    String base() {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
    }

    String str(String key) {
        JsonElement e = json == null ? null : json.get(key);
        if (e == null || e.isJsonNull()) return query.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String str(String key, String def) {
        String s = str(key);
        return s == null || s.isEmpty() ? def : s;
    }

    int num(String key, int def) {
        String s = str(key);
        try { return s == null ? def : new BigDecimal(s.trim()).intValue(); } catch (NumberFormatException e) { return def; }
    }

    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = json == null ? null : json.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) out.add(x.isJsonPrimitive() ? intText(x.getAsString()) : x.toString());
        }
        return out;
    }

    /** "10001.0" (a number that went through a double) back to "10001". */
    private static String intText(String s) {
        return s.endsWith(".0") && s.substring(0, s.length() - 2).matches("-?\\d+") ? s.substring(0, s.length() - 2) : s;
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private void multipart(String contentType) {
        int bi = contentType.toLowerCase().indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, mark, 0);
        while (pos >= 0) {
            int start = pos + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, mark, start), hEnd = indexOf(body, blank, start);
            if (next < 0 || hEnd < 0 || hEnd > next) break;
            Part p = new Part();
            p.data = Arrays.copyOfRange(body, hEnd + 4, Math.max(hEnd + 4, next - 2));
            for (String line : new String(body, start, hEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-type:")) p.contentType = line.substring(13).trim();
                if (l.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.fileName = attr(line, "filename");
                }
            }
            if (p.name != null) parts.put(p.name, p);
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        for (String seg : line.split(";")) {
            seg = seg.trim();
            if (seg.startsWith(name + "=")) return seg.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
