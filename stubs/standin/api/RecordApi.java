// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// Trip recordings: sessionToken hands the app temporary credentials for the recordings bucket of the BOS
// stand-in, issued by the STS stand-in (com.baidubce.services.sts.StsClient) and valid for
// State.tokenSeconds (system property standin.sts.seconds, default 3600); audioRecord takes the object
// names of uploaded recordings ("/record/<driverNo>/<driverNo>_<orderNo>_<start>_<end>_<KB>.mp3"), checks
// that each is the calling driver's, lies in the BOS stand-in's store and belongs to an order the driver
// holds or held, and records which order each file belongs to. For a tester, standin/recordings lists
// the recordings (of one order with {"orderNo": ...}).
package standin.api;

import com.android.networklibrary.MyConverter;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.sts.StsClient;
import com.baidubce.services.sts.model.GetSessionTokenRequest;
import com.baidubce.services.sts.model.GetSessionTokenResponse;
import com.google.gson.JsonElement;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class RecordApi {

    /** Tester: the recordings reported, all or of {"orderNo"}. */
    public static final String LIST = "standin/recordings";

    /** A reported file name that is not "/record/<driverNo>/<driverNo>_<orderNo>_<start>_<end>_<KB>.mp3". */
    public static final String BAD_NAME = "0121001";
    /** The file is another driver's. */
    public static final String NOT_YOURS = "0121002";
    /** No such object in the bucket (not uploaded). */
    public static final String NOT_UPLOADED = "0121003";
    /** The file names an order the driver never held. */
    public static final String NO_ORDER = "0121004";

    /** One reported recording: which order it belongs to, and what it covers. */
    public static class Recording {
        public final String objectKey;
        public final String driverNo;
        public final String orderNo;
        public final long startMillis;
        public final long endMillis;
        public final long bytes;
        public final long reportedAt;

        Recording(String objectKey, String driverNo, String orderNo, long startMillis, long endMillis, long bytes) {
            this.objectKey = objectKey;
            this.driverNo = driverNo;
            this.orderNo = orderNo;
            this.startMillis = startMillis;
            this.endMillis = endMillis;
            this.bytes = bytes;
            this.reportedAt = System.currentTimeMillis();
        }
    }

    /** The module's state, reached by other modules and tests with api.part(RecordApi.State.class). */
    public static class State {
        /** The bucket recordings go to (system property bos.bucket). */
        public final String bucket = System.getProperty("bos.bucket", "driver-recordings");
        /** How long the credentials handed out are valid, in seconds. */
        public volatile int tokenSeconds = Integer.getInteger("standin.sts.seconds", 3600);
        /** Credentials handed out so far. */
        public final AtomicInteger tokensIssued = new AtomicInteger();
        private final Map<String, Recording> recordings = new LinkedHashMap<>();

        /** The stored object behind a reported name. */
        public File object(String objectKey) {
            return new File(new File(BosClient.storageRoot(), bucket), objectKey.replaceFirst("^/+", ""));
        }

        /** The recordings of an order, in the order they were reported. */
        public synchronized List<Recording> recordingsOf(String orderNo) {
            List<Recording> list = new ArrayList<>();
            for (Recording recording : recordings.values()) {
                if (recording.orderNo.equals(orderNo)) {
                    list.add(recording);
                }
            }
            return list;
        }

        synchronized List<Recording> all() {
            return new ArrayList<>(recordings.values());
        }

        synchronized void add(List<Recording> reported) {
            for (Recording recording : reported) {
                recordings.put(recording.objectKey, recording);
            }
        }
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State());
        StsClient sts = new StsClient();

        api.route(MyConverter.Api.SESSION_TOKEN, call -> {
            GetSessionTokenRequest request = new GetSessionTokenRequest();
            request.setDurationSeconds(state.tokenSeconds);
            GetSessionTokenResponse issued = sts.getSessionToken(request);
            state.tokensIssued.incrementAndGet();
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            // the app reads the credentials from the envelope's top level
            return new ApiStandIn.TopLevel(null)
                    .with("accessKeyId", issued.getAccessKeyId())
                    .with("secretKey", issued.getSecretAccessKey())
                    .with("sessionToken", issued.getSessionToken())
                    .with("bucketName", state.bucket)
                    .with("endpoint", BosClient.storageRoot().toURI().toString())
                    .with("expiration", iso.format(issued.getExpiration()));
        });

        api.route(MyConverter.Api.AUDIO_FILE_RECORD, call -> {
            if (!call.body.has("fileNames") || !call.body.get("fileNames").isJsonArray()
                    || call.body.getAsJsonArray("fileNames").size() == 0) {
                throw new ApiStandIn.ApiError("0100400", "文件名不能为空");
            }
            String driverNo;
            synchronized (call.driver) {
                driverNo = call.driver.info.getDriverNo();
            }
            OrderBook book = api.part(OrderBook.class);
            List<Recording> reported = new ArrayList<>();
            for (JsonElement name : call.body.getAsJsonArray("fileNames")) {
                reported.add(check(state, book, call.driver, driverNo, name.getAsString()));
            }
            state.add(reported);
            for (Recording recording : reported) {
                System.out.println("[API stand-in] recording of order " + recording.orderNo + ": " + recording.objectKey
                        + " (" + recording.bytes + " bytes)");
            }
            return null;
        });

        api.openRoute(LIST, call -> {
            String orderNo = call.str("orderNo");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Recording recording : orderNo == null ? state.all() : state.recordingsOf(orderNo)) {
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("orderNo", recording.orderNo);
                view.put("driverNo", recording.driverNo);
                view.put("object", state.bucket + recording.objectKey);
                view.put("file", state.object(recording.objectKey).getAbsolutePath());
                view.put("startMillis", recording.startMillis);
                view.put("endMillis", recording.endMillis);
                view.put("bytes", recording.bytes);
                list.add(view);
            }
            return list;
        });
    }

    /** The recording a reported name stands for, or the ApiError that refuses it. */
    private static Recording check(State state, OrderBook book, ApiStandIn.Driver driver, String driverNo, String key) {
        String folder = "/record/" + driverNo + "/";
        if (key == null || !key.startsWith("/record/") || key.contains("..")) {
            throw new ApiStandIn.ApiError(BAD_NAME, "文件名无效: " + key);
        }
        if (!key.startsWith(folder)) {
            throw new ApiStandIn.ApiError(NOT_YOURS, "不是本人的录音文件: " + key);
        }
        String name = key.substring(folder.length());
        String[] fields = name.endsWith(".mp3") ? name.substring(0, name.length() - 4).split("_") : new String[0];
        if (fields.length != 5 || !fields[0].equals(driverNo) || !fields[2].matches("\\d+") || !fields[3].matches("\\d+")) {
            throw new ApiStandIn.ApiError(BAD_NAME, "文件名无效: " + key);
        }
        File object = state.object(key);
        if (!object.isFile()) {
            throw new ApiStandIn.ApiError(NOT_UPLOADED, "文件未上传: " + key);
        }
        if (book == null || !held(book, driver, fields[1])) {
            throw new ApiStandIn.ApiError(NO_ORDER, "订单不存在: " + fields[1]);
        }
        return new Recording(key, driverNo, fields[1], Long.parseLong(fields[2]), Long.parseLong(fields[3]), object.length());
    }

    /** Whether the driver holds the order or held it once (gave it up, or it was cancelled under him). */
    private static boolean held(OrderBook book, ApiStandIn.Driver driver, String orderNo) {
        synchronized (book) {
            OrderBook.Order order = book.find(orderNo);
            if (order == null) {
                return false;
            }
            if (driver.token.equals(order.driverToken)) {
                return true;
            }
            for (OrderBook.Step step : order.steps) {
                if (driver.token.equals(step.token)) {
                    return true;
                }
            }
            return false;
        }
    }
}
