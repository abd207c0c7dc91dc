// Stand-in for the app's server, which can't be had: a small working replacement on the JDK's
// HTTP server, listening on 127.0.0.1, serving the paths of com.melladex.health.util.Urls that
// the app calls, with its state in memory, loaded from stubs/server/seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import server.Call.Refusal;
import server.Call.Reply;

/**
 * The app's server stand-in. Each API path takes a POST of form parameters (x-www-form-urlencoded, UTF-8; the
 * upload a multipart POST) and answers HTTP 200 with the envelope
 * {"code":200,"msg":"成功","data":..,"page":{"pageIndex":..,"pageSize":..,"total":..,"hasNext":..},"palceCount":..};
 * a refusal has another code and a message the app shows. GET /files/name serves uploads, the seed's pages and
 * placeholder pictures. Any other path answers the envelope with code 404.
 *
 * <p>Run alone: {@code main(port [seed.json])}. From tests: {@link #start(int)} (0 = a free port) returns the
 * port, {@link #baseUrl()} is the value for the system property health.server, {@link #reset()} reloads the seed,
 * {@link #stop()}; {@link #smsCode}, {@link #setOrderStatus} and {@link #setRefundStatus} act for the SMS gateway,
 * the technicians and the platform, which the app does not include; {@link #feedbacks} lists the feedback received.
 */
public final class HealthServer {

    /** One API path. */
    interface Handler {
        Reply handle(State s, Views v, Call c);
    }

    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("app/param/app", Misc::appParams);
        ROUTES.put("app/param/common", Misc::commonParams);
        ROUTES.put("app/sys/time", Misc::time);
        ROUTES.put("app/sys/type", Misc::systemType);
        ROUTES.put("app/user/login", Account::login);
        ROUTES.put("app/user/loginThird", Account::loginThird);
        ROUTES.put("app/user/register", Account::register);
        ROUTES.put("app/sms/send", Account::sms);
        ROUTES.put("app/user/forgetPwd", Account::forgetPwd);
        ROUTES.put("app/user/info", Account::info);
        ROUTES.put("app/user/update", Account::update);
        ROUTES.put("app/user/alterPwd", Account::alterPwd);
        ROUTES.put("app/user/bindPhone", Account::bindPhone);
        ROUTES.put("app/user/checkOldPhone", Account::checkOldPhone);
        ROUTES.put("app/user/updatePhone", Account::updatePhone);
        ROUTES.put("app/user/number", Account::number);
        ROUTES.put("app/file/upload", Misc::upload);
        ROUTES.put("app/feedback/save", Account::feedback);
        ROUTES.put("app/city/open", Catalog::openCities);
        ROUTES.put("app/city/find", Catalog::findCity);
        ROUTES.put("app/banner/list", Catalog::banners);
        ROUTES.put("app/category/list", Catalog::topCategories);
        ROUTES.put("app/category/all", Catalog::allCategories);
        ROUTES.put("app/category/recommendGoods", Catalog::recommendGoods);
        ROUTES.put("app/goods/list", Catalog::goodsList);
        ROUTES.put("app/goods/details", Catalog::goodsDetails);
        ROUTES.put("app/comment/list", Catalog::comments);
        ROUTES.put("app/technician/info", Catalog::technician);
        ROUTES.put("app/technician/workTime", Orders::workTime);
        ROUTES.put("app/collect/is", Catalog::isCollect);
        ROUTES.put("app/collect/toggle", Catalog::collect);
        ROUTES.put("app/collect/list", Catalog::collectList);
        ROUTES.put("app/scan/list", Catalog::scanList);
        ROUTES.put("app/coupon/technician", Coupons::ofTechnician);
        ROUTES.put("app/coupon/receive", Coupons::claim);
        ROUTES.put("app/coupon/my", Coupons::mine);
        ROUTES.put("app/address/list", Misc::addresses);
        ROUTES.put("app/address/save", Misc::saveAddress);
        ROUTES.put("app/address/delete", Misc::deleteAddress);
        ROUTES.put("app/order/make", Orders::make);
        ROUTES.put("app/order/list", Orders::list);
        ROUTES.put("app/order/details", Orders::details);
        ROUTES.put("app/order/operate", Orders::operate);
        ROUTES.put("app/order/refundList", Orders::refundList);
        ROUTES.put("app/order/comment", Orders::comment);
        ROUTES.put("app/order/pay", Orders::pay);
        ROUTES.put("app/bank/list", Misc::banks);
        ROUTES.put("app/money/withdraw", Misc::withdraw);
        ROUTES.put("app/money/detail", Misc::moneyDetail);
        ROUTES.put("app/rank/award", Ranks::award);
        ROUTES.put("app/rank/personage", Ranks::personage);
        ROUTES.put("app/message/list", Misc::messages);
        ROUTES.put("app/message/read", Misc::readMessage);
        ROUTES.put("app/message/delete", Misc::deleteMessage);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HealthServer running;

    private final Path seed;
    private final HttpServer http;
    private final ExecutorService executor;
    private final String origin;
    private State state;

    private HealthServer(int port, Path seed) throws IOException {
        this.seed = seed;
        this.state = State.load(seed);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.origin = "http://127.0.0.1:" + http.getAddress().getPort();
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "health-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    // ---- the static API (tests, the start runner) ----

    /** Starts the stand-in on the port (0 = a free one) with the seed found from the working directory. */
    public static synchronized int start(int port) {
        return start(port, findSeed());
    }

    public static synchronized int start(int port, Path seed) {
        if (running != null) {
            throw new IllegalStateException("HealthServer already runs on port " + port());
        }
        try {
            running = new HealthServer(port, seed);
        } catch (IOException e) {
            throw new IllegalStateException("HealthServer: cannot start on port " + port + ": " + e, e);
        }
        return port();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** Reloads the seed: every change since the start (users, orders, uploads, codes...) is gone. */
    public static synchronized void reset() {
        HealthServer r = require();
        try {
            State fresh = State.load(r.seed);
            synchronized (r) {
                r.state = fresh;
            }
        } catch (IOException e) {
            throw new IllegalStateException("HealthServer: cannot read " + r.seed + ": " + e, e);
        }
    }

    public static synchronized int port() {
        return require().http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port/", the value for the system property health.server. */
    public static synchronized String baseUrl() {
        return require().origin + "/";
    }

    /** The last SMS code sent to the phone, as its owner reads it there (null when none is pending). */
    public static String smsCode(String phone) {
        HealthServer r = require();
        synchronized (r) {
            return r.state.smsCodes.get(phone);
        }
    }

    /** Moves an order on as its technician would: 3 accepted, 4 serving, 5 served (to comment), 6 done, 7 cancelled. */
    public static void setOrderStatus(int orderId, int status) {
        HealthServer r = require();
        synchronized (r) {
            Orders.setStatus(r.state, orderId, status);
        }
    }

    /**
     * Moves a refund on: 2 technician agreed, 3 technician refused (reason), 4 refunded (a balance payment goes
     * back to the balance), 5 platform refused (reason).
     */
    public static void setRefundStatus(int orderId, int isReturn, String reason) {
        HealthServer r = require();
        synchronized (r) {
            Orders.setRefund(r.state, orderId, isReturn, reason);
        }
    }

    /** The feedback received, as "userId type content" lines, oldest first (the app has no screen that reads it back). */
    public static List<String> feedbacks() {
        HealthServer r = require();
        synchronized (r) {
            List<String> lines = new ArrayList<>();
            for (State.Feedback f : r.state.feedbacks) {
                lines.add(f.userId + " " + f.type + " " + f.content);
            }
            return lines;
        }
    }

    private static synchronized HealthServer require() {
        if (running == null) {
            throw new IllegalStateException("HealthServer is not running");
        }
        return running;
    }

    /** stubs/server/seed.json from the working directory or one of its parents (or the property health.seed). */
    static Path findSeed() {
        String given = System.getProperty("health.seed");
        if (given != null && !given.isEmpty()) {
            return Paths.get(given);
        }
        Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path candidate = d.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
            candidate = d.resolve("main/stubs/server/seed.json");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        return dir.resolve("stubs/server/seed.json");
    }

    /** Runs the stand-in alone: {@code HealthServer [port [seed.json]]} (port 8080 when not given). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Paths.get(args[1]) : findSeed();
        start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(HealthServer::stop));
        System.out.println("HealthServer: " + baseUrl() + " (seed " + seed.toAbsolutePath().normalize()
                + "; run the app with -Dhealth.server=" + baseUrl() + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String method = ex.getRequestMethod();
            if (path.startsWith("files/") && "GET".equals(method)) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Handler handler = ROUTES.get(path);
            Reply reply;
            if (handler == null) {
                reply = Reply.refuse(404, "接口不存在");
            } else if (!"POST".equals(method)) {
                reply = Reply.refuse(405, "请使用 POST 请求");
            } else {
                reply = call(handler, ex);
            }
            String text = GSON.toJson(reply.toJson())
                    .replace("\"/files/", "\"" + origin + "/files/")
                    .replace(";/files/", ";" + origin + "/files/");
            send(ex, 200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", ("服务器错误：" + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply call(Handler handler, HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        List<Call.Part> files = new ArrayList<>();
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Multipart.parse(body, type, files);
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Call call = new Call(Collections.unmodifiableMap(params), files, origin);
        synchronized (this) {
            try {
                return handler.handle(state, new Views(state), call);
            } catch (Refusal r) {
                return Reply.refuse(r.code, r.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return Reply.refuse(500, "服务器错误");
            }
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] upload;
        String page;
        synchronized (this) {
            upload = state.uploads.get(name);
            page = state.pages.get(name);
        }
        if (upload != null) {
            send(ex, 200, guessType(name), upload);
        } else if (page != null) {
            send(ex, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".png") && name.matches("[A-Za-z0-9_.-]+")) {
            send(ex, 200, "image/png", Png.forName(name));
        } else {
            send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String guessType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void decodeForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }
}
