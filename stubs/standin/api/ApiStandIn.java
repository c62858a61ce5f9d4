// Stand-in for the app's backend REST API (the server behind com.android.networklibrary.MyConverter),
// which is not part of this project: a small HTTP server on 127.0.0.1 that keeps its state in memory
// (the release it offers, the app config, the drivers by token) and computes every answer from it.
// It speaks MyConverter's protocol: POST to the paths of MyConverter.Api, the session token in the
// "token" header, answers in the envelope {"success", "code", "message", "data"}.
// The core answers the start flow (checkRelease, configInfo, auditInfo, getdriverinfo); each job's
// calls are answered by a module of this package (LoginApi, JoinApi, ...) that installs its routes.
// Modules may also serve files: a GET on a file route answers the file's bytes without an envelope.
// Other paths get a "not found" envelope with HTTP 404.
package standin.api;

import com.android.networklibrary.MyConverter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdator.mylibrary.utils.basebean.AppConfig;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.obdator.mylibrary.utils.basebean.ReviewInfo;
import com.obdator.mylibrary.utils.basebean.VersionInfoDTO;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
        /** The phone the driver logs in with; a phone change (ProfileApi) moves it. */
        public volatile String phone;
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

    /** An error answer: the envelope carries this code and message. */
    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call as a route sees it: the caller's token and driver, the body's fields and uploaded files. */
    public static class Call {
        public final String path;
        public final String token;
        /** The logged-in driver; null on open routes when the token is unknown. */
        public final Driver driver;
        /** The JSON body, or the text fields of a multipart body. */
        public final JsonObject body;
        /** The files of a multipart body, by field name. */
        public final Map<String, byte[]> files;
        /** The request's headers. */
        public final com.sun.net.httpserver.Headers headers;

        Call(String path, String token, Driver driver, JsonObject body, Map<String, byte[]> files,
             com.sun.net.httpserver.Headers headers) {
            this.path = path;
            this.token = token;
            this.driver = driver;
            this.body = body;
            this.files = files;
            this.headers = headers;
        }

        /** A body field as text; null when absent. */
        public String str(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /** A body field as text; an ApiError with this message when it is absent or empty. */
        public String required(String name, String message) {
            String value = str(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError("0100400", message);
            }
            return value;
        }

        public int intOr(String name, int otherwise) {
            String value = str(name);
            return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
        }

        public double doubleOr(String name, double otherwise) {
            String value = str(name);
            return value == null || value.isEmpty() ? otherwise : Double.parseDouble(value);
        }
    }

    /** An answer whose envelope carries fields beside "data" at its top level (e.g. a page's totalRows). */
    public static class TopLevel {
        final Map<String, Object> fields = new LinkedHashMap<>();

        public TopLevel(Object data) {
            fields.put("data", data);
        }

        public TopLevel with(String name, Object value) {
            fields.put(name, value);
            return this;
        }
    }

    /** An answer sent as it is, without this envelope (a client that speaks its own envelope). */
    public static class Whole {
        final Object body;

        public Whole(Object body) {
            this.body = body;
        }
    }

    /** Answers one path: the data of a success envelope, or an ApiError. */
    public interface Route {
        Object answer(Call call) throws IOException;
    }

    /** Gives the bytes of a file that a GET fetches as they are (no envelope), e.g. a download. */
    public interface FileSource {
        byte[] read() throws IOException;
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> openRoutes = new ConcurrentHashMap<>();
    private final Map<String, FileSource> fileRoutes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> parts = new ConcurrentHashMap<>();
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
        LoginApi.install(this);
        JoinApi.install(this);
        UpdateApi.install(this);
        DutyApi.install(this);
        OrderApi.install(this);
        ProfileApi.install(this);
        HistoryApi.install(this);
        WalletApi.install(this);
        RecordApi.install(this);
        SendOrderApi.install(this);
        TripApi.install(this);
        TripAssetApi.install(this);
        TripJoinApi.install(this);
        TripHomeApi.install(this);
        TripOrderPoolApi.install(this);
        TripOrderApi.install(this);
        TripLoginApi.install(this);
        TripWalletApi.install(this);
        TripProfileApi.install(this);
        TripDriveApi.install(this);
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

    // ---------------------------------------------------------------- modules

    /** Answers path for logged-in drivers only (others get the logged-out error). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Answers path for anyone; Call.driver is null when the token is unknown. */
    public void openRoute(String path, Route route) {
        routes.put(path, route);
        openRoutes.put(path, true);
    }

    /** Answers GET on path with the source's bytes as they are, for anyone (a file download). */
    public void fileRoute(String path, FileSource source) {
        fileRoutes.put(path, source);
    }

    /** Keeps a module's state object, so other modules can reach it with part(type). */
    public <T> T add(T part) {
        parts.put(part.getClass(), part);
        return part;
    }

    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type) {
        return (T) parts.get(type);
    }

    /** All drivers, for modules that look one up by something other than the token. */
    public Map<String, Driver> drivers() {
        return drivers;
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
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            raw = bytes.toByteArray();
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String token = exchange.getRequestHeaders().getFirst("token");
        FileSource file = fileRoutes.get(path);
        if (file != null && exchange.getRequestMethod().equals("GET")) {
            byte[] bytes = file.read();
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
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
        }
        Route route = routes.get(path);
        if (route == null) {
            answer(exchange, 404, envelope(false, NOT_FOUND, "接口不存在: " + path, null));
            return;
        }
        Driver driver;
        if (openRoutes.containsKey(path)) {
            driver = token == null ? null : drivers.get(token);
        } else {
            driver = loggedIn(exchange, token);
            if (driver == null) {
                return;
            }
        }
        Map<String, byte[]> files = new HashMap<>();
        JsonObject body = parseBody(exchange.getRequestHeaders().getFirst("Content-Type"), raw, files);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, body);
        }
        Object data;
        try {
            data = route.answer(new Call(path, token, driver, body, files, exchange.getRequestHeaders()));
        } catch (ApiError e) {
            answer(exchange, 200, envelope(false, e.code, e.getMessage(), null));
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(exchange, 500, envelope(false, "0100500", String.valueOf(e), null));
            return;
        }
        if (data instanceof Whole) {
            answer(exchange, 200, ((Whole) data).body);
            return;
        }
        ok(exchange, data);
    }

    /** The JSON body, or the fields of a multipart/form-data body (files go to files). */
    private static JsonObject parseBody(String contentType, byte[] raw, Map<String, byte[]> files) {
        JsonObject fields = new JsonObject();
        if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    // several files in one field (a list of photos) are kept as name, name#2, name#3, ...
                    String key = name.group(1);
                    for (int n = 2; files.containsKey(key); n++) {
                        key = name.group(1) + "#" + n;
                    }
                    files.put(key, bytes);
                } else {
                    fields.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
            return fields;
        }
        if (raw.length == 0) {
            return fields;
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        // curl -d sends a JSON body under the form type
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded") && !text.trim().startsWith("{")) {
            parseForm(text, fields);
            return fields;
        }
        JsonElement parsed = JsonParser.parseString(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : fields;
    }

    /** Adds the fields of a query string or form body (name=value&...) to fields. */
    private static void parseForm(String form, JsonObject fields) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.addProperty(name, value);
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
        if (data instanceof TopLevel) {
            body.putAll(((TopLevel) data).fields);
        } else if (data != null) {
            body.put("data", data);
        }
        return body;
    }

    private void answer(HttpExchange exchange, int status, Object body) throws IOException {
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
        standIn.addDrivers(args, i);
        System.out.println("ApiStandIn listening on " + standIn.baseUrl());
    }

    /**
     * Adds the drivers that args name from index i on: --driver TOKEN PHONE [AUDIT_TYPE AUDIT_STATUS]...
     * Anything else stops this stand-in and exits with status 2.
     */
    public void addDrivers(String[] args, int i) {
        while (i < args.length) {
            if (!args[i].equals("--driver") || i + 2 >= args.length) {
                System.err.println("unknown arguments: " + Arrays.toString(Arrays.copyOfRange(args, i, args.length)));
                stop();
                System.exit(2);
            }
            String token = args[i + 1];
            addDriver(token, args[i + 2]);
            i += 3;
            if (i + 1 < args.length && !args[i].startsWith("--")) {
                setAuditStatus(token, args[i], args[i + 1], "");
                i += 2;
            }
        }
    }
}
