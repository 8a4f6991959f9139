// Stand-in for the Tencent IM service: the HTTP face of ImState, mounted at "/im/". POST /im/<method> with a
// JSON body {me, sid, ...} answers {code, desc, data} (code 0 = success); POST /im/upload?name=N takes a file's
// bytes and answers {uuid, url, size}; GET /im/file/<uuid>/<name> serves the stored file.
package stubserver.im;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Carries each SDK call as a plain HTTP POST with a JSON envelope, unlike the real IM SDK, which
 * talks to Tencent's servers over its own long-lived connection.
 */
public class ImHandler implements HttpHandler {
    private final ImState state;

    public ImHandler(ImState state) { this.state = state; }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = path.substring(path.indexOf("/im/") + 4);
        try {
            if (method.startsWith("file/")) {
                String[] p = method.split("/");
                byte[] data = state.getFile(p[1]);
                if (data == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, type(p.length > 2 ? p[2] : ""), data);
                }
                return;
            }
            byte[] body = read(ex.getRequestBody());
            JsonObject r = new JsonObject();
            JsonElement data;
            try {
                // Uploads here skip the session check and keep the bytes in this process's memory,
                // served back from /im/file/ on this server, whereas the SDK uploads through a
                // logged-in session to Tencent's cloud storage.
                if (method.equals("upload")) {
                    String q = ex.getRequestURI().getRawQuery(), name = "file";
                    if (q != null && q.startsWith("name=")) name = URLDecoder.decode(q.substring(5), "UTF-8");
                    String id = state.putFile(body);
                    JsonObject f = new JsonObject();
                    f.addProperty("uuid", id);
                    f.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/im/file/" + id + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
                    f.addProperty("size", body.length);
                    data = f;
                } else {
                    JsonObject q = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (!method.equals("login")) state.checkSession(ImState.s(q, "me"), ImState.s(q, "sid"));
                    data = state.call(method, q);
                }
                r.addProperty("code", 0);
                r.addProperty("desc", "");
            } catch (ImState.ImError e) {
                r.addProperty("code", e.code);
                r.addProperty("desc", e.getMessage());
                data = null;
            }
            r.add("data", data == null ? JsonNull.INSTANCE : data);
            send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".m4a") || n.endsWith(".aac") ? "audio/mp4" : "application/octet-stream";
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }
}
