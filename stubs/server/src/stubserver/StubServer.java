package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend services (the six Retrofit clients, the QR-code service, the short-link
 * redirect and the H5 host) on one port of 127.0.0.1. Every answer is the app's envelope
 * {code, message, data}; state lives in memory, seeded from a JSON file.
 */
public final class StubServer {
    interface Api { Object call(Req r) throws Fail; }

    /** A non-zero envelope code (and optional data). */
    static final class Fail extends Exception {
        final int code; final Object data;
        Fail(int code, String msg) { this(code, msg, null); }
        Fail(int code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    static final class Req {
        String path, method, token, host, contentType;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        JsonObject user;
        long salesId() { return J.l(user, "salesId", 0); }
        String corpid() { return J.s(user, "corpid", ""); }
        /** Body value, else query value. */
        String arg(String k) { String v = J.s(body, k); return v != null ? v : query.get(k); }
    }

    final Store db;
    private final Path art;
    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();

    private StubServer(int port, Path dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        db = Store.load(dataFile, baseUrl());
        art = dataFile.resolveSibling("art");
        http.createContext("/", this::handle);
        Account.register(this);
        Content.register(this);
        Crm.register(this);
        Tasks.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) seeded from dataFile. */
    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer s = new StubServer(port, dataFile);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The value for the app's "api_base_url" setting. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** java stubserver.StubServer [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StubServer s = start(port, seed);
        System.out.println("stub server on " + s.baseUrl());
    }

    void on(String path, Api api) { routes.put(path, api); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            r.path = URLDecoder.decode(r.path, StandardCharsets.UTF_8);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.query.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
            r.token = ex.getRequestHeaders().getFirst("token");
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            r.raw = ex.getRequestBody().readAllBytes();
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.body = JsonParser.parseString(text).getAsJsonObject();

            if (r.path.equals("user/getToken.json")) {
                Object[] a = Im.token(db, r.raw, ex.getRequestHeaders());
                sendJson(ex, (Integer) a[0], (JsonObject) a[1]);
                return;
            }
            if (r.path.startsWith("files/")) { serveUpload(ex, r.path.substring(6)); return; }
            if (r.path.startsWith("art/")) { send(ex, 200, "image/png", Files.readAllBytes(art.resolve(Paths.get(r.path).getFileName()))); return; }
            if (r.path.startsWith("getLongUrl/")) { redirect(ex, r.path.substring(11)); return; }
            if (r.path.equals("get/qr_code")) { send(ex, 200, "image/png", qrImage(J.i(r.body, "width", 280))); return; }
            if (r.path.isEmpty() || r.path.equals("index.html")) {
                send(ex, 200, "text/html; charset=utf-8", "<!doctype html><title>H5</title><body>content page</body>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Api api = routes.get(r.path);
            if (api == null) { sendJson(ex, 404, env(404, "no such endpoint: " + r.path, null)); return; }
            sendJson(ex, 200, answer(r, api));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, env(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(Req r, Api api) {
        try {
            if (!r.path.equals("market-cloud/user/login")) {
                r.user = db.userByToken(r.token);
                if (r.user == null) return env(1003, "登录已过期，请重新登录", null);
                if (!r.path.equals("market-cloud/corp-order/status") && !r.path.equals("market-cloud/user/logout")) {
                    JsonObject corp = db.corp(r.corpid());
                    if (Store.expired(corp)) return "trial".equals(J.s(corp, "mode")) ? env(1025, "试用已到期", null) : env(1026, "服务已到期", null);
                }
            }
            return env(0, "success", api.call(r));
        } catch (Fail f) {
            return env(f.code, f.getMessage(), f.data);
        }
    }

    static JsonObject env(int code, String msg, Object data) { return J.o("code", code, "message", msg, "data", data); }

    private void serveUpload(HttpExchange ex, String id) throws IOException {
        Store.Upload u = db.uploads.get(id);
        if (u == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, u.type, u.bytes);
    }

    private void redirect(HttpExchange ex, String index) throws IOException {
        String url = db.longUrl(index);
        if (url == null) { send(ex, 404, "text/plain", "unknown link".getBytes(StandardCharsets.UTF_8)); return; }
        ex.getResponseHeaders().add("Location", url);
        ex.sendResponseHeaders(302, -1);
    }

    /** A plain black-framed square the size the caller asked for (the real service draws a mini-program code). */
    private static byte[] qrImage(int width) throws IOException {
        int w = Math.max(64, Math.min(width, 1280));
        BufferedImage img = new BufferedImage(w, w, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < w; y++) {
            boolean frame = x < w / 8 || y < w / 8 || x >= w - w / 8 || y >= w - w / 8;
            img.setRGB(x, y, frame ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", J.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** Parts of a multipart body: name → (filename, content type, bytes). */
    static Map<String, Store.Upload> multipart(Req r) {
        Map<String, Store.Upload> parts = new LinkedHashMap<>();
        int bi = r.contentType.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = r.contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(r.raw, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= r.raw.length && r.raw[start] == '-' && r.raw[start + 1] == '-') break;
            int headEnd = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(r.raw, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(r.raw, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // strip the CRLF before the next boundary
            byte[] data = java.util.Arrays.copyOfRange(r.raw, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = headerParam(head, "name"), file = headerParam(head, "filename");
            String type = "application/octet-stream";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (name != null) parts.put(name, new Store.Upload(data, type, file));
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
