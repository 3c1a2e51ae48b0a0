// Stand-in for the shop's backend host: REST API under api/<country>/, image and file host, billing (payment) page, flyer data for the Firestore stand-in;
// also the shop's web site host (https://shop.example/, its files from the data's "site"), reached through the tunnel that SiteRoute routes that host to.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.IntBinaryOperator;
import java.util.zip.*;

/** In-memory backend. Start with {@link #start(int, Path)}; tests may use the hooks at the bottom. */
public final class Backend {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final String BASE = "{base}";

    final JsonObject d;                                           // data file, mutated as the app acts
    private final Path dataFile;
    final Map<String, Sess> sessions = new HashMap<>();
    final Map<String, List<JsonObject>> log = new HashMap<>();   // analytics, push, contact, removal, mail, orders, slots, coupons
    final Map<String, Integer> forced = new HashMap<>();
    final Routes routes;
    private final HttpServer server;
    private final HttpsServer site;       // the shop's web site, TLS with stubs/backend/site.p12
    private final ServerSocket tunnel;    // HTTP CONNECT proxy to the web site
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final String url;

    record Sess(JsonObject c, long validTo) {}

    static final class ApiError extends RuntimeException {
        final int code;
        final JsonElement data; // answered beside the error, e.g. a refused check's {"valid": "false"}
        ApiError(int code, String msg) { this(code, msg, null); }
        ApiError(int code, String msg, JsonElement data) { super(msg); this.code = code; this.data = data; }
    }

    private Backend(int port, Path dataFile) throws IOException {
        d = read(dataFile);
        this.dataFile = dataFile;
        routes = new Routes(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        site = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.setHttpsConfigurator(new HttpsConfigurator(SiteRoute.context()));
        site.createContext("/", this::handle);
        site.setExecutor(pool);
        site.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::tunnel, "site-tunnel");
        t.setDaemon(true);
        t.start();
    }

    /** The proxy that reaches the shop's web site (any host:port asked in CONNECT ends at the site). */
    public Proxy siteProxy() { return new Proxy(Proxy.Type.HTTP, tunnel.getLocalSocketAddress()); }

    private void tunnel() {
        while (!tunnel.isClosed()) {
            Socket in;
            try { in = tunnel.accept(); } catch (IOException e) { return; }
            Thread conn = new Thread(() -> {
                try (in; Socket out = new Socket(InetAddress.getLoopbackAddress(), site.getAddress().getPort())) {
                    InputStream is = in.getInputStream();
                    StringBuilder head = new StringBuilder();
                    while (!head.toString().endsWith("\r\n\r\n")) { int c = is.read(); if (c < 0) return; head.append((char) c); }
                    if (!head.toString().startsWith("CONNECT ")) { in.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\n\r\n".getBytes()); return; }
                    in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                    Thread back = new Thread(() -> { try { out.getInputStream().transferTo(in.getOutputStream()); } catch (IOException e) { } finally { try { in.close(); } catch (IOException e) { } } });
                    back.setDaemon(true);
                    back.start();
                    is.transferTo(out.getOutputStream());
                    back.join();
                } catch (IOException | InterruptedException e) { }
            }, "site-tunnel-connection");
            conn.setDaemon(true);
            conn.start();
        }
    }

    /** Starts on 127.0.0.1:port (0 = any free port). dataFile null = stubs/backend/data.json. */
    public static Backend start(int port, Path dataFile) throws IOException {
        if (dataFile == null) dataFile = Path.of(System.getProperty("backend.data", "stubs/backend/data.json"));
        return new Backend(port, dataFile);
    }

    private static JsonObject read(Path dataFile) throws IOException {
        String text;
        if (Files.exists(dataFile)) text = Files.readString(dataFile);
        else try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            if (in == null) throw new FileNotFoundException(dataFile.toString());
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    public static Backend start(int port) throws IOException { return start(port, null); }

    /** Root URL, e.g. http://127.0.0.1:8089/ ; the app's base URL for country c is url() + "api/" + c + "/". */
    public String url() { return url; }

    public String apiUrl(String country) { return url + "api/" + country + "/"; }

    public void stop() {
        SiteRoute.uninstall();
        server.stop(0); site.stop(0);
        try { tunnel.close(); } catch (IOException e) { }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? Path.of(args[1]) : null);
        System.out.println("Backend at " + b.url() + "  (API: " + b.apiUrl("pl") + ")");
    }

    // ---- test hooks ----

    /** Marks a click & collect order paid: payment-status answers CONFIRMED from then on. */
    public synchronized void markOrderPaid(long orderId) { setPaymentStatus(orderId, "CONFIRMED"); }

    /** PENDING, CONFIRMED or CANCELLED. */
    public synchronized void setPaymentStatus(long orderId, String status) {
        JsonObject o = routes.order(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.addProperty("paymentStatus", status);
        o.addProperty("paymentAt", status.equals("CONFIRMED") ? Routes.now("yyyy-MM-dd HH:mm") : "");
    }

    /** Recorded items: "analytics", "push", "contact", "removal", "mail" (password resets), "orders", "slots", "coupons" (activations). Copies. */
    public synchronized List<JsonObject> records(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : log.getOrDefault(kind, List.of())) out.add(o.deepCopy());
        return out;
    }

    /** Answers every request to the route (path relative to api/<c>/, e.g. "home", "." for the ping, "*" = all) with this HTTP status; 0 clears. */
    public synchronized void forceStatus(String route, int status) {
        String k = route.equals(".") ? "" : route.replaceAll("^/+|/+$", "");
        if (status == 0) forced.remove(k); else forced.put(k, status);
    }

    /** Reads the data file again, as after an editor changed it; sessions and records stay. */
    public synchronized void reload() throws IOException {
        JsonObject n = read(dataFile);
        d.keySet().clear();
        n.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
    }

    /** Makes every issued session expire now, so the next call with it answers error code 12. */
    public synchronized void expireSessions() { sessions.replaceAll((k, s) -> new Sess(s.c(), 0)); }

    // ---- HTTP ----

    List<JsonObject> log(String kind) { return log.computeIfAbsent(kind, k -> new ArrayList<>()); }

    private void handle(HttpExchange x) throws IOException {
        try (x) {
            String host = x.getRequestHeaders().getFirst("Host");
            String base = host != null && !host.isEmpty() ? "http://" + host + "/" : url;
            String path = x.getRequestURI().getRawPath();
            byte[] body = x.getRequestBody().readAllBytes();
            Object[] res; // {status, contentType, bytes}
            synchronized (this) { res = dispatch(x, path, body, base); }
            byte[] b = (byte[]) res[2];
            x.getResponseHeaders().set("Content-Type", (String) res[1]);
            x.sendResponseHeaders((int) res[0], b.length == 0 ? -1 : b.length);
            if (b.length > 0) x.getResponseBody().write(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object[] dispatch(HttpExchange x, String path, byte[] body, String base) {
        String m = x.getRequestMethod();
        Map<String, List<String>> q = query(x.getRequestURI().getRawQuery());
        String[] p = path.split("/", 4); // "", "api", country, rest
        if (path.startsWith("/api/") && p.length >= 3) {
            if (!p[2].toLowerCase().matches("(pl|de|ro|ru)(-test(-\\w+)?)?")) return text(404, "unknown country");
            String rest = p.length > 3 ? p[3].replaceAll("/+$", "") : "";
            Integer f = forced.containsKey(rest) ? forced.get(rest) : forced.get("*");
            if (f != null) return new Object[]{f, "text/html", ("<h1>" + f + "</h1>").getBytes()};
            if (rest.equals("cart/payment/return")) // the app's payment return URL (its WebView stops there)
                return html("<h1>Payment finished</h1><p>Order " + esc(first(q, "orderId")) + ". You can return to the app.</p>");
            Routes.Req r = new Routes.Req(m, rest, q, x.getRequestHeaders(), base, p[2]);
            JsonObject env = new JsonObject();
            try {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (!s.isEmpty()) {
                    JsonElement e = JsonParser.parseString(s);
                    r.body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                }
                JsonElement data = routes.call(r);
                if (data == null) return text(404, "no route " + m + " " + rest);
                env.addProperty("status", "OK");
                if (!data.isJsonNull()) env.add("data", data);
            } catch (ApiError e) {
                env.addProperty("status", "ERROR");
                if (e.data != null) env.add("data", e.data);
                JsonArray errs = new JsonArray();
                errs.add(Routes.o("code", e.code, "msg", e.getMessage()));
                env.add("errors", errs);
            } catch (JsonParseException e) {
                return text(400, "bad request body: " + e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return text(500, "server error: " + e);
            }
            return json(env, base);
        }
        if (m.equals("GET") && path.startsWith("/img/")) return new Object[]{200, "image/png", image(path, q)};
        if (m.equals("GET") && path.startsWith("/files/")) return new Object[]{200, "application/pdf", PDF.getBytes()};
        if (m.equals("GET") && path.startsWith("/web/")) { // static pages as plain web pages (terms links, hall site)
            JsonObject pg = Routes.ob(Routes.ob(d, "pages"), path.substring(5));
            return pg == null ? text(404, "not found") : json2html(pg, base);
        }
        if (m.equals("GET") && path.startsWith("/sites/")) { // the shop's web site's files
            JsonElement f = d.has("site") ? Routes.ob(d, "site").get(path.substring(1)) : null;
            return f == null ? text(404, "not found") : text(200, f.getAsString());
        }
        if (m.equals("GET") && path.equals("/firestore/pages")) return json(d.get("flyerPages"), base);
        if (m.equals("POST") && path.equals("/pay/form")) return payForm(new String(body, StandardCharsets.UTF_8), base);
        return text(404, "not found");
    }

    /** Billing page: the app's WebView posts env_key + data here; the page then goes to <app base URL>cart/payment/return?orderId=. */
    private Object[] payForm(String form, String base) {
        Map<String, List<String>> f = query(form);
        long id;
        try {
            String dec = new String(Base64.getDecoder().decode(first(f, "data")), StandardCharsets.UTF_8);
            id = Long.parseLong(dec.replaceAll(".*orderId=(\\d+).*", "$1"));
        } catch (RuntimeException e) { return text(400, "bad payment data"); }
        JsonObject o = routes.order(id);
        if (o == null || !("env_" + id).equals(first(f, "env_key"))) return text(400, "unknown payment");
        String ret = base + "api/" + Routes.s(o, "code") + "/cart/payment/return?orderId=" + id;
        return html("<h1>Test payment</h1><p>Order " + id + ", amount " + o.get("bruttoTotal") + "</p>"
            + "<p><a id='back' href='" + esc(ret) + "'>Back to the shop</a></p>"
            + "<script>setTimeout(function(){location.href=document.getElementById('back').href},300)</script>");
    }

    private static Object[] json2html(JsonObject pg, String base) {
        return html(("<h1>" + esc(Routes.s(pg, "title")) + "</h1>" + Routes.s(pg, "text")).replace(BASE, base));
    }

    private Object[] json(JsonElement e, String base) {
        return new Object[]{200, "application/json; charset=utf-8", G.toJson(e).replace(BASE, base).getBytes(StandardCharsets.UTF_8)};
    }

    private static Object[] text(int s, String t) { return new Object[]{s, "text/plain; charset=utf-8", t.getBytes(StandardCharsets.UTF_8)}; }

    private static Object[] html(String h) {
        return new Object[]{200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>" + h + "</body></html>").getBytes(StandardCharsets.UTF_8)};
    }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;"); }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, z -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static String first(Map<String, List<String>> q, String k) { List<String> l = q.get(k); return l == null || l.isEmpty() ? null : l.get(0); }

    /** /img/<name>.png[?w=&h=] : a plain PNG whose colour depends on the name. */
    private static byte[] image(String path, Map<String, List<String>> q) {
        int c = path.hashCode() & 0x7f7f7f | 0x404040;
        return png(size(first(q, "w"), 300), size(first(q, "h"), 200), (x, y) -> (x / 20 + y / 20) % 2 == 0 ? c : c + 0x101010);
    }

    static int size(String s, int def) {
        try { return s == null ? def : Math.max(1, Math.min(2000, Integer.parseInt(s))); } catch (NumberFormatException e) { return def; }
    }

    /** Barcode-looking stripes for a card number, as PNG. */
    static byte[] barcode(String digits, int w, int h) {
        String s = digits == null ? "0" : digits.replaceAll("\\D", "");
        int n = s.length() * 7 + 20;
        return png(w, h, (x, y) -> {
            int mod = x * n / w - 10;
            if (mod < 0 || mod >= s.length() * 7) return 0xffffff;
            int bits = (s.charAt(mod / 7) - '0') * 37 + 11;
            return ((bits >> (mod % 7)) & 1) == 1 ? 0 : 0xffffff;
        });
    }

    static byte[] png(int w, int h, IntBinaryOperator px) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[w * 3 + 1];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int c = px.applyAsInt(x, y);
                        row[1 + x * 3] = (byte) (c >> 16); row[2 + x * 3] = (byte) (c >> 8); row[3 + x * 3] = (byte) c;
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t); crc.update(data);
        o.writeInt(data.length); o.write(t); o.write(data); o.writeInt((int) crc.getValue());
    }

    static final String PDF = "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
        + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
}
