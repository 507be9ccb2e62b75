package stubserver;

// Stand-in for the app's own HTTP server (the real one cannot be had): a small in-memory
// replacement that follows the contract read off the app's code. Tests start it in-process with
// Server.start(0) and point the app at url(); main(port) runs it alone.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Server {

    /** One uploaded file part of a multipart request. */
    record Part(String name, String filename, String contentType, byte[] data) {
    }

    /** A parsed request: merged parameters (JSON body, query, multipart text parts) and files. */
    static final class Req {
        final String path;
        final JsonObject params;
        final List<Part> files;
        final List<String> tokens;
        JsonObject user;

        Req(String path, JsonObject params, List<Part> files, List<String> tokens) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.tokens = tokens;
        }

        int intParam(String k) {
            return Shop.intOf(params, k);
        }

        String param(String k) {
            return Shop.textOf(params, k);
        }

        boolean has(String k) {
            return params.has(k) && !params.get(k).isJsonNull() && !param(k).isEmpty();
        }
    }

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;
    final Shop shop;
    /** lower-case path → handler; needsLogin: lower-case path → whether a valid token is required. */
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        shop = new Shop(this, url, readSeed());
        shop.register();
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with fresh seed state on 127.0.0.1:port (0 = a free port). */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    /** Base URL, ending in '/', e.g. http://127.0.0.1:PORT/ . */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for this phone and type (null if none): the stand-in SMS gateway. */
    public String lastSmsCode(String phone, String type) {
        return shop.lastSmsCode(phone, type);
    }

    // Operator steps that have no app endpoint (shipping, refund and recharge review, chat replies).

    /** Ships a paid order (2 → 3). */
    public boolean shipOrder(int oId) {
        synchronized (shop) {
            return shop.ship(oId);
        }
    }

    /** Merchant agrees to a pending refund (refundReview 1 → 2). */
    public boolean agreeRefund(int refundId) {
        synchronized (shop) {
            return shop.agreeRefund(refundId);
        }
    }

    /** Merchant rejects a refund (1|2 → 4); the line can be applied for again. */
    public boolean rejectRefund(int refundId, String reason) {
        synchronized (shop) {
            return shop.rejectRefund(refundId, reason);
        }
    }

    /** Merchant pays the refund back (2 → 3). */
    public boolean completeRefund(int refundId) {
        synchronized (shop) {
            return shop.completeRefund(refundId);
        }
    }

    /** Approves a recharge request (status 1 → 2) crediting total to the wallet. */
    public boolean approveRecharge(int rechargeId, String total) {
        synchronized (shop) {
            return shop.approveRecharge(rechargeId, total);
        }
    }

    /** Rejects a recharge request (status 1 → 3). */
    public boolean rejectRecharge(int rechargeId, String info) {
        synchronized (shop) {
            return shop.rejectRecharge(rechargeId, info);
        }
    }

    /** A customer-service agent replies to the chat account (a member's easemob_username). */
    public boolean replyChat(String account, String text) {
        synchronized (shop) {
            return shop.replyChat(account, text);
        }
    }

    /** The texts of the chat account's conversation, oldest first, as an agent sees them. */
    public List<String> chatTexts(String account) {
        synchronized (shop) {
            return shop.chatTexts(account);
        }
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    void route(String path, boolean login, Handler h) {
        String k = path.toLowerCase(Locale.ROOT);
        routes.put(k, h);
        needsLogin.put(k, login);
    }

    private static String readSeed() throws IOException {
        List<File> candidates = new ArrayList<>();
        String prop = System.getProperty("stubserver.seed");
        if (prop != null) candidates.add(new File(prop));
        candidates.add(new File("stubs/server/seed.json"));
        try {
            File f = new File(Server.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; f != null; f = f.getParentFile()) candidates.add(new File(f, "stubs/server/seed.json"));
        } catch (Exception ignored) {
        }
        for (File f : candidates) {
            if (f.isFile()) return Files.readString(f.toPath(), StandardCharsets.UTF_8);
        }
        throw new IOException("stubs/server/seed.json not found");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("img/") || lower.startsWith("upload/") || lower.startsWith("media/") || lower.equals("share")) {
                serveFile(ex, path, lower);
                return;
            }
            Handler h = routes.get(lower);
            JsonObject out;
            if (h == null) {
                out = Shop.fail("接口不存在");
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex, lower);
            synchronized (shop) {
                shop.expireUnpaid();
                r.user = shop.userByTokens(r.tokens);
                if (needsLogin.get(lower) && r.user == null) {
                    out = Shop.needLogin();
                } else {
                    out = h.handle(r);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject out = Shop.fail("服务器错误");
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path, String lower) throws IOException {
        if (lower.startsWith("upload/")) {
            Part f = shop.upload(path.substring("upload/".length()));
            if (f == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, f.contentType() == null ? "application/octet-stream" : f.contentType(), f.data());
            }
        } else if (lower.startsWith("media/")) {
            // Stand-in video: the seed's product videos point here; no real footage is served.
            send(ex, 200, "video/mp4", new byte[0]);
        } else if (lower.equals("share")) {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String html;
            synchronized (shop) {
                html = shop.sharePage(Shop.toInt(q.get("id")));
            }
            send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", png(path));
        }
    }

    /** A small PNG whose colour depends on the path, so different images look different. */
    private static byte[] png(String path) throws IOException {
        int h = path.hashCode();
        Color c = new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f));
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? c.getRGB() : c.brighter().getRGB());
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    /**
     * Merges the JSON body (whatever the Content-Type), the query and multipart text parts into
     * one object, and collects the token candidates in the order header, body, query, part.
     */
    private static Req parse(HttpExchange ex, String path) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject p = new JsonObject();
        List<Part> files = new ArrayList<>();
        Map<String, String> parts = new HashMap<>();
        if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            multipart(body, ct, parts, files);
        } else if (body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) p = e.getAsJsonObject();
            } catch (Exception ignored) {
                // not JSON: treated as an empty body
            }
        }
        String bodyToken = Shop.textOf(p, "token");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!p.has(e.getKey())) p.add(e.getKey(), new JsonPrimitive(e.getValue()));
        }
        for (Map.Entry<String, String> e : parts.entrySet()) {
            if (!p.has(e.getKey())) p.add(e.getKey(), new JsonPrimitive(e.getValue()));
        }
        List<String> tokens = new ArrayList<>();
        tokens.add(ex.getRequestHeaders().getFirst("token"));
        tokens.add(bodyToken);
        tokens.add(q.get("token"));
        tokens.add(parts.get("token"));
        return new Req(path, p, files, tokens);
    }

    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(byte[] body, String ct, Map<String, String> texts, List<Part> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            String name = null;
            String filename = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line);
                    if (n.find()) name = n.group(1);
                    Matcher f = FILENAME.matcher(line);
                    if (f.find()) filename = f.group(1);
                } else if (l.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.add(new Part(name, filename, type, data));
                } else {
                    texts.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
