// Stands in for the app's backend server: HTTPS on the loopback address for the app's API, its images, pages, escrow pages and downloads, and MobLink's endpoints.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zalredor.leyu.util.ParamUtils;
import com.zalredor.leyu.util.SignUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static server.State.map;

/**
 * Start it with {@link #start(int)} (0 picks a free port) or {@link #main(String[])}; point the app at
 * {@link #baseUrl()}. Codes it sends go to {@link #outbox()}; escrow payments stay unpaid until a test
 * calls {@link #markPaid(String)}.
 */
public class Server {

    private static final char[] KEYSTORE_PASSWORD = "stand-in".toCharArray();
    private static final Gson GSON = new Gson();
    /** 5x7 digits for the image codes, two hex characters per row. */
    private static final String[] DIGITS = {"0E11131519110E", "040C040404040E", "0E11010204081F", "1F02040201110E",
            "02060A121F0202", "1F101E0101110E", "0608101E11110E", "1F010204080808", "0E11110E11110E", "0E11110F01020C"};
    private static HttpsServer http;
    private static ExecutorService executor;
    private static State state = new State();

    public static synchronized int start(int port) throws Exception {
        if (http != null) return port();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Server.class.getResourceAsStream("/server/server.p12")) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", Server::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        state.base = "https://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
        System.out.println("[server] listening on " + baseUrl());
        return port();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public static synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** https://127.0.0.1:port (no trailing slash: MobLink appends "/conf") — the value for the leyu.api, leyu.moblink.api, leyu.moblink.log and leyu.update properties. */
    public static synchronized String baseUrl() {
        return state.base;
    }

    /** Forgets every user, token, code, payment and record; the server keeps running. */
    public static synchronized void reset() {
        String base = state.base;
        state = new State();
        state.base = base;
    }

    /** Every code sent so far, oldest first: "sms MOBILE INTENTION CODE" or "captcha ID CODE". */
    public static synchronized List<String> outbox() {
        return new ArrayList<>(state.outbox);
    }

    /** The last SMS code sent to this mobile, or null. */
    public static synchronized String lastSms(String mobile) {
        return last("sms " + mobile + " ");
    }

    /** The code of the last image captcha handed out, or null. */
    public static synchronized String lastCaptcha() {
        return last("captcha ");
    }

    private static String last(String prefix) {
        for (int i = state.outbox.size() - 1; i >= 0; i--) {
            String line = state.outbox.get(i);
            if (line.startsWith(prefix)) return line.substring(line.lastIndexOf(' ') + 1);
        }
        return null;
    }

    /** Escrow page addresses (charges, payouts, orders, payment passwords) not yet paid, oldest first. */
    public static synchronized List<String> pendingPayments() {
        List<String> urls = new ArrayList<>();
        for (State.Tx t : state.txs.values()) {
            if ("pending".equals(t.status) && !t.kind.equals("bind") && !t.kind.equals("unbind")) urls.add(state.base + "/escrow/" + t.id);
        }
        return urls;
    }

    /** Completes an escrow payment, given its page address or id: moves the money, sets the payment password. */
    public static synchronized boolean markPaid(String escrowUrlOrId) {
        String id = escrowUrlOrId.substring(escrowUrlOrId.lastIndexOf('/') + 1);
        return id.matches("\\d{1,9}") && state.markPaid(Integer.parseInt(id));
    }

    /** Moves the server's clock on: daily balance interest, maturing deposits, token and coupon expiry. */
    public static synchronized void advanceDays(int days) {
        state.advanceDays(days);
    }

    public static synchronized void addUser(String mobile, String password) {
        state.addUser(mobile, password);
    }

    /** What the app reported through app/device-data, oldest first. */
    public static synchronized List<Map<String, String>> devices() {
        return new ArrayList<>(state.devices);
    }

    /** What users sent through user/feed-back (with their mobile), oldest first. */
    public static synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(state.feedback);
    }

    /** Queues a MobLink scene (a link opened before the app was installed) for /link/reco to hand out. */
    public static synchronized void addScene(String url) {
        state.scenes.add(url);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("leyu.server.port", 0));
        Thread.currentThread().join();
    }

    // ---- requests

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            String query = ex.getRequestURI().getRawQuery();
            String raw = "GET".equals(ex.getRequestMethod()) ? (query == null ? "" : query) : new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> params = parse(raw);
            if (path.startsWith("/img/")) {
                reply(ex, 200, "image/png", image(path.substring(5)));
            } else if (path.startsWith("/escrow/") || path.startsWith("/page/")) {
                String page = page(path);
                reply(ex, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? html("404", "") : page).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                File file = new File(System.getProperty("leyu.server.files", "target/server-files"), path.substring(10));
                boolean ok = !path.substring(10).contains("/") && !path.contains("..") && file.isFile();
                reply(ex, ok ? 200 : 404, "application/octet-stream", ok ? Files.readAllBytes(file.toPath()) : new byte[0]);
            } else if (path.equals("/conf") || path.startsWith("/link/") || path.equals("/event/jlog")) {
                reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(mobLink(path, params)).getBytes(StandardCharsets.UTF_8));
            } else {
                api(ex, path, raw, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String path, String raw, Map<String, String> params) throws IOException {
        Map<String, Object> body;
        synchronized (Server.class) {
            if (!signed(ex.getRequestMethod(), raw)) {
                body = map("code", 1000, "message", "签名错误");
            } else {
                Api api = new Api(state, params, ex.getRequestHeaders().getFirst("accessToken"));
                try {
                    Object data = api.call(path);
                    body = map("code", 200, "message", api.message, "data", data);
                } catch (State.Fail f) {
                    body = map("code", f.code, "message", f.getMessage());
                }
            }
        }
        reply(ex, Integer.valueOf(404).equals(body.get("code")) ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The sign the app's SignLogInterceptor adds: SignUtils over the other query parameters (GET) or form fields (POST). */
    private static boolean signed(String method, String raw) {
        String sign = null;
        StringBuilder rest = new StringBuilder();
        for (String pair : raw.split("&")) {
            if (pair.startsWith("sign=")) {
                sign = decode(pair.substring(5));
            } else if (!pair.isEmpty()) {
                rest.append(rest.length() == 0 ? "" : "&").append(pair);
            }
        }
        if (sign == null) return false;
        Map<String, String> params = "GET".equals(method) ? parse(rest.toString()) : ParamUtils.parseParams(rest.toString());
        return sign.equals(SignUtils.generateSign(new TreeMap<>(params)));
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) params.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    // ---- pages and MobLink

    private static synchronized String page(String path) {
        String key = path.substring(path.indexOf('/', 1) + 1);
        if (path.startsWith("/page/")) {
            JsonObject page = state.obj("pages").getAsJsonObject(key);
            return page == null ? null : html(state.text(page, "title"), state.text(page, "body"));
        }
        State.Tx t = key.matches("\\d{1,9}") ? state.txs.get(Integer.parseInt(key)) : null;
        if (t == null || t.kind.equals("bind") || t.kind.equals("unbind")) return null;
        return html("存管账户", "交易号：" + t.sn + "<br>金额：" + State.money(t.amount) + "元<br>状态：" + ("pending".equals(t.status) ? "未支付" : "已支付"));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
    }

    /** MobLink's config, scene, link id and log endpoints, answered in its {"status", "res"} form. */
    private static synchronized Map<String, Object> mobLink(String path, Map<String, String> params) {
        JsonObject config = state.obj("moblink");
        switch (path) {
            case "/conf":
                return map("status", "200", "res", map("yyb", false, "host", InetAddress.getLoopbackAddress().getHostAddress(),
                        "httpsport", String.valueOf(port()), "scheme", config.get("scheme").getAsString(), "timeout", config.get("timeout").getAsString()));
            case "/link/reco":
                String url = "3".equals(params.get("status")) ? null : state.scenes.poll();
                return map("status", "200", "res", url == null ? map() : map("url", url));
            case "/link/mobid":
                state.mobLinkLog.add(params.get("m"));
                return map("status", "200", "res", map("mobid", "ML" + (++state.seq)));
            default:
                state.mobLinkLog.add(params.get("m"));
                return map("status", "200");
        }
    }

    // ---- images

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A plain picture for each image address (splash, banners, adverts, bank logos), coloured by its name. */
    private static byte[] image(String name) throws IOException {
        boolean tall = name.startsWith("splash"), small = name.startsWith("bank_") || name.startsWith("feature_");
        BufferedImage image = new BufferedImage(small ? 120 : tall ? 1080 : 750, small ? 120 : tall ? 1920 : 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int hash = name.hashCode();
        g.setColor(Color.getHSBColor((hash & 0xff) / 255f, 0.35f, 0.95f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.getHSBColor(((hash >> 8) & 0xff) / 255f, 0.6f, 0.8f));
        g.fillOval(image.getWidth() / 4, image.getHeight() / 4, image.getWidth() / 2, image.getHeight() / 2);
        g.dispose();
        return png(image);
    }

    /** The image code drawn as a Base64 PNG, for ImageCodeResp.imageData. */
    static String captchaImage(String code) {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Random random = new Random();
        g.setColor(new Color(0xF0F4FA));
        g.fillRect(0, 0, 120, 48);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.drawLine(random.nextInt(120), random.nextInt(48), random.nextInt(120), random.nextInt(48));
        }
        for (int i = 0; i < code.length(); i++) {
            String rows = DIGITS[code.charAt(i) - '0'];
            int x = 12 + i * 26, y = 4 + random.nextInt(8);
            g.setColor(Color.getHSBColor(random.nextFloat(), 0.8f, 0.5f));
            for (int row = 0; row < 7; row++) {
                int bits = Integer.parseInt(rows.substring(row * 2, row * 2 + 2), 16);
                for (int col = 0; col < 5; col++) if ((bits >> (4 - col) & 1) != 0) g.fillRect(x + col * 4, y + row * 5, 4, 5);
            }
        }
        g.dispose();
        try {
            return Base64.getEncoder().encodeToString(png(image));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
