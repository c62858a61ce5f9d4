// Stand-in for the app's backend REST API (the server behind com.android.networklibrary.MyConverter),
// which is not part of this project: a small HTTP server on 127.0.0.1 that keeps its state in memory
// (the release it offers, the app config, the drivers by token) and computes every answer from it.
// It speaks MyConverter's protocol: POST to the paths of MyConverter.Api, the session token in the
// "token" header, answers in the envelope {"success", "code", "message", "data"}.
// For now it answers the start flow (checkRelease, configInfo, auditInfo, getdriverinfo); other paths
// get a "not found" envelope with HTTP 404.
package standin.api;

import com.android.networklibrary.MyConverter;
import com.google.gson.Gson;
import com.obdator.mylibrary.utils.basebean.AppConfig;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.obdator.mylibrary.utils.basebean.ReviewInfo;
import com.obdator.mylibrary.utils.basebean.VersionInfoDTO;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ApiStandIn {

    /** Code of a successful answer. */
    public static final String OK = "0000000";
    /** No token sent (or the app's "null"): the app sends the user to login. */
    public static final String NOT_LOGGED_IN = "0108001";
    /** A token this server does not know: the app sends the user to login. */
    public static final String TOKEN_INVALID = "0108002";
    /** A path this server does not answer. */
    public static final String NOT_FOUND = "0100404";

    /** One driver account: its phone, audit state and info. */
    public static class Driver {
        public final String token;
        public final String phone;
        public final ReviewInfo audit = new ReviewInfo();
        public final DriveAndCarInfosDTO info = new DriveAndCarInfosDTO();

        Driver(String token, String phone, String driverNo) {
            this.token = token;
            this.phone = phone;
            info.setPhone(phone);
            info.setDriverNo(driverNo);
            info.setEntityName(driverNo);
            audit.setAuditType("REGISTER");
            audit.setAuditStatus("TO_BE_COMPLETE");
            audit.setSubmitTime(System.currentTimeMillis());
            info.setAuditType("REGISTER");
            info.setAuditStatus("TO_BE_COMPLETE");
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Driver> drivers = new ConcurrentHashMap<>();
    private int nextDriverNo = 1;
    private volatile VersionInfoDTO release = new VersionInfoDTO();
    private volatile AppConfig config = new AppConfig();

    private ApiStandIn(int port) throws IOException {
        release.setReleaseCode(1);
        release.setReleaseName("1.0");
        release.setUpdateType(false);
        config.setHotlineService("4000000001");
        config.setHotlineSafe("4000000002");
        config.setFlows(new ArrayList<>());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts a stand-in on 127.0.0.1:port (0 = a free port). */
    public static ApiStandIn start(int port) throws IOException {
        return new ApiStandIn(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to give the app as MyConverter.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    // ---------------------------------------------------------------- state

    /** Adds a driver logged in with this token; the audit starts as REGISTER / TO_BE_COMPLETE. */
    public synchronized Driver addDriver(String token, String phone) {
        Driver driver = new Driver(token, phone, String.format("D%05d", nextDriverNo++));
        drivers.put(token, driver);
        return driver;
    }

    public Driver driver(String token) {
        return drivers.get(token);
    }

    /** Drops a token: calls made with it are answered as from a logged-out user. */
    public void removeToken(String token) {
        drivers.remove(token);
    }

    /** Sets the driver's audit: type REGISTER or DATA; status TO_BE_COMPLETE, AUDITING, REJECTED or APPROVED. */
    public void setAuditStatus(String token, String auditType, String auditStatus, String auditContext) {
        Driver driver = drivers.get(token);
        if (driver == null) {
            throw new IllegalArgumentException("no driver with token " + token);
        }
        synchronized (driver) {
            driver.audit.setAuditType(auditType);
            driver.audit.setAuditStatus(auditStatus);
            driver.audit.setAuditContext(auditContext);
            driver.audit.setSubmitTime(System.currentTimeMillis());
            driver.info.setAuditType(auditType);
            driver.info.setAuditStatus(auditStatus);
        }
    }

    /** The release offered to the app: it updates when its versionCode is below releaseCode. */
    public void setRelease(int releaseCode, String releaseName, boolean forceUpdate, String appUrl, String releaseNote) {
        VersionInfoDTO offered = new VersionInfoDTO();
        offered.setReleaseCode(releaseCode);
        offered.setReleaseName(releaseName);
        offered.setUpdateType(forceUpdate);
        offered.setAppUrl(appUrl);
        offered.setReleaseNote(releaseNote);
        release = offered;
    }

    public VersionInfoDTO getRelease() {
        return release;
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }

    public AppConfig getConfig() {
        return config;
    }

    // ---------------------------------------------------------------- answering

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read() >= 0) {
                // the start flow's calls carry nothing this server needs
            }
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String token = exchange.getRequestHeaders().getFirst("token");
        switch (path) {
            case MyConverter.Api.CHECK_RELEASE:
                ok(exchange, release);
                return;
            case MyConverter.Api.CONFIG_INFO:
                if (loggedIn(exchange, token) != null) {
                    ok(exchange, config);
                }
                return;
            case MyConverter.Api.AUDIT_INFO: {
                Driver driver = loggedIn(exchange, token);
                if (driver != null) {
                    synchronized (driver) {
                        ok(exchange, driver.audit);
                    }
                }
                return;
            }
            case MyConverter.Api.GET_DRIVER_INFO: {
                Driver driver = loggedIn(exchange, token);
                if (driver != null) {
                    synchronized (driver) {
                        ok(exchange, driver.info);
                    }
                }
                return;
            }
            default:
                answer(exchange, 404, envelope(false, NOT_FOUND, "接口不存在: " + path, null));
        }
    }

    /** The driver of the token, or null after answering the logged-out error. */
    private Driver loggedIn(HttpExchange exchange, String token) throws IOException {
        if (token == null || token.isEmpty() || token.equals("null")) {
            answer(exchange, 200, envelope(false, NOT_LOGGED_IN, "请先登录", null));
            return null;
        }
        Driver driver = drivers.get(token);
        if (driver == null) {
            answer(exchange, 200, envelope(false, TOKEN_INVALID, "登录已失效，请重新登录", null));
        }
        return driver;
    }

    private void ok(HttpExchange exchange, Object data) throws IOException {
        answer(exchange, 200, envelope(true, OK, "成功", data));
    }

    private static Map<String, Object> envelope(boolean success, String code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", success);
        body.put("code", code);
        body.put("message", message);
        if (data != null) {
            body.put("data", data);
        }
        return body;
    }

    private void answer(HttpExchange exchange, int status, Map<String, Object> body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Starts the stand-in and prints its address. Arguments: [port] [--driver TOKEN PHONE
     * [AUDIT_TYPE AUDIT_STATUS]]... (port 0 or none = a free port).
     */
    public static void main(String[] args) throws IOException {
        int i = 0;
        int port = 0;
        if (args.length > 0 && !args[0].startsWith("--")) {
            port = Integer.parseInt(args[0]);
            i = 1;
        }
        ApiStandIn standIn = start(port);
        while (i < args.length) {
            if (!args[i].equals("--driver") || i + 2 >= args.length) {
                System.err.println("unknown arguments: " + Arrays.toString(Arrays.copyOfRange(args, i, args.length)));
                standIn.stop();
                System.exit(2);
            }
            String token = args[i + 1];
            standIn.addDriver(token, args[i + 2]);
            i += 3;
            if (i + 1 < args.length && !args[i].startsWith("--")) {
                standIn.setAuditStatus(token, args[i], args[i + 1], "");
                i += 2;
            }
        }
        System.out.println("ApiStandIn listening on " + standIn.baseUrl());
    }
}
