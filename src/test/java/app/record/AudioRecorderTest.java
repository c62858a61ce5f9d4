/*
 * Checks two upload paths for trip recordings. One is a segment left in the recorder folder from
 * an earlier run, which AppService uploads once the home screen starts it. The other is a segment
 * written while AudioRecorder runs, uploaded on stopRecording after the cached storage credentials
 * have expired. Each upload is checked by its object key, its bytes in storage and the count of
 * credentials issued, and the local folder must end empty. setUp points bos.root at a temporary
 * folder, shortens credential life to 3 s and creates an order assigned to the driver. tearDown
 * stops the recorder, socket, services and servers and clears the property.
 */
package app.record;

import android.app.Service;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.StartFlow;
import com.google.gson.JsonParser;
import com.obdator.mylibrary.utils.db.bean.OSStokenBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.util.List;
import java.util.Random;

import app.im.status.SocketClient;
import app.order.util.AppPrefs;
import app.order.util.RecorderPaths;
import standin.api.ApiStandIn;
import standin.api.OrderBook;
import standin.api.RecordApi;
import standin.im.ImStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Trip recordings: each finished recording goes to the BOS stand-in with the temporary credentials
 * the API hands out and is reported to the API, which files it under its order. Robolectric's
 * MediaRecorder writes no audio, so the test puts the bytes the microphone would have given into
 * the file the recorder writes (in RecorderPaths' folder).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
    private static final String TOKEN = "tok-rec";

    @Rule
    public TemporaryFolder bos = new TemporaryFolder();

    private ApiStandIn api;
    private ImStandIn im;
    private List<ServiceController<? extends Service>> services;
    private RecordApi.State records;
    private String driverNo;
    private String orderNo;

    @Before
    public void setUp() throws Exception {
        // Setting this first sends uploaded objects into the TemporaryFolder, which JUnit removes
        // after each test.
        System.setProperty("bos.root", bos.getRoot().getAbsolutePath());
        api = StartFlow.startApi();
        im = StartFlow.startIm(api);
        records = api.part(RecordApi.State.class);
        // the credentials the API hands out last 3 s
        records.tokenSeconds = 3;
        driverNo = api.addDriver(TOKEN, "13800000051").info.getDriverNo();
        api.setAuditStatus(TOKEN, "REGISTER", "APPROVED", "");
        // The order is assigned to this driver when it is created. Its orderNo is part of every
        // recording file name and object key checked below.
        orderNo = api.part(OrderBook.class).create(JsonParser.parseString("{\"startAddr\": \"光谷广场\", \"startLat\": 30.5050,"
                + " \"startLng\": 114.3980, \"endAddr\": \"武汉站\", \"endLat\": 30.6070, \"endLng\": 114.4240,"
                + " \"assignTo\": \"" + TOKEN + "\"}").getAsJsonObject()).orderNo;
        StartFlow.loggedIn(TOKEN);
        AppPrefs.orderNo(orderNo);
    }

    @After
    public void tearDown() {
        // Stopping the recorder first ends any recording an assertion failure left running, before
        // the services and servers go away.
        AudioRecorder.getInstance().stopRecording();
        SocketClient.getInstance().disconnect();
        // services stays null when a test fails before startServices, and then the loop is
        // skipped.
        if (services != null) {
            for (ServiceController<? extends Service> service : services) {
                service.destroy();
            }
        }
        im.stop();
        api.stop();
        System.clearProperty("bos.root");
    }

    @Test
    public void recordingsGoToBosAndAreFiledUnderTheirOrder() throws Exception {
        // a segment the app was still writing when it was stopped last time (95 s of audio)
        long lastRun = System.currentTimeMillis() - 600_000;
        // The name follows the recorder's unfinished-segment pattern: driver, order, start millis,
        // then _recording.mp3. The upload replaces that suffix with the end millis and the size in
        // kilobytes, as the key assertion below shows.
        File left = new File(RecorderPaths.recorderDir, driverNo + "_" + orderNo + "_" + lastRun + "_recording.mp3");
        assertTrue(left.getParentFile().mkdirs() || left.getParentFile().isDirectory());
        byte[] leftAudio = audio(6000);
        Files.write(left.toPath(), leftAudio);
        // Robolectric cannot read a duration from random bytes, so 95000 ms is registered for this
        // path. With lastRun this gives the end time lastRun + 95000 in the object key.
        ShadowMediaMetadataRetriever.addMetadata(left.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "95000");

        // the home screen starts AppService, whose check of the folder uploads the segment
        StartFlow.launch();
        Intent home = StartFlow.nextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), home.getComponent().getClassName());
        StartFlow.open(home);
        services = StartFlow.startServices();
        // Only the leftover segment exists so far, so exactly one recording is filed for the
        // order.
        assertTrue(StartFlow.idleUntil(() -> records.recordingsOf(orderNo).size() == 1));
        RecordApi.Recording first = records.recordingsOf(orderNo).get(0);
        assertEquals("/record/" + driverNo + "/" + driverNo + "_" + orderNo + "_" + lastRun + "_" + (lastRun + 95000) + "_"
                + kilobytes(leftAudio) + ".mp3", first.objectKey);
        assertArrayEquals(leftAudio, Files.readAllBytes(records.object(first.objectKey).toPath()));
        // After the upload the local file is removed. The folder may be deleted or left empty, and
        // both pass.
        assertTrue(StartFlow.idleUntil(() -> !left.getParentFile().exists() || left.getParentFile().list().length == 0));
        // A single credential request covered this first upload.
        assertEquals(1, records.tokensIssued.get());

        // on the trip the recorder writes the microphone into the folder
        AudioRecorder recorder = AudioRecorder.getInstance();
        recorder.startRecording(orderNo);
        assertTrue(recorder.isRecording());
        // filePath is relative to RecorderPaths.recorderDir, and the name embeds the recorder's
        // own startTime.
        File segment = new File(RecorderPaths.recorderDir, recorder.filePath);
        assertEquals(driverNo + "_" + orderNo + "_" + recorder.startTime + "_recording.mp3", segment.getName());
        byte[] tripAudio = audio(9000);
        // Writes 9000 known bytes into the file the recorder opened, so the upload can be compared
        // byte for byte.
        Files.write(segment.toPath(), tripAudio);

        // meanwhile the credentials the phone keeps expire: the storage refuses them, the app gets new ones
        OSStokenBean kept = (OSStokenBean) AppPrefs.getInstance().readValue("OSSTOKEN");
        // The expiration is an ISO-8601 instant. With tokenSeconds = 3 this loop sleeps in 100 ms
        // steps for about 3 s of real time until the cached credential has expired.
        long expiry = Instant.parse(kept.getExpiration()).toEpochMilli();
        while (System.currentTimeMillis() <= expiry) {
            Thread.sleep(100);
        }
        // startTime is captured before stopping, so the filed startMillis can be compared with the
        // value the recording began with.
        long started = recorder.startTime;
        recorder.stopRecording();
        assertFalse(recorder.isRecording());
        assertTrue(StartFlow.idleUntil(() -> records.recordingsOf(orderNo).size() == 2));
        RecordApi.Recording trip = records.recordingsOf(orderNo).get(1);
        assertEquals(started, trip.startMillis);
        assertTrue(trip.objectKey.endsWith("_" + kilobytes(tripAudio) + ".mp3"));
        assertArrayEquals(tripAudio, Files.readAllBytes(records.object(trip.objectKey).toPath()));
        // The count rising from 1 to 2 and the changed session token show that the app fetched and
        // stored a new credential after the refusal.
        assertEquals(2, records.tokensIssued.get());
        assertNotEquals(kept.getSessionToken(), ((OSStokenBean) AppPrefs.getInstance().readValue("OSSTOKEN")).getSessionToken());
        assertTrue(StartFlow.idleUntil(() -> !segment.getParentFile().exists() || segment.getParentFile().list().length == 0));
    }

    private static byte[] audio(int size) {
        byte[] bytes = new byte[size];
        // Seeding Random with the size makes the bytes identical on every run. The 6000- and
        // 9000-byte files still differ.
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    private static long kilobytes(byte[] bytes) {
        // Uses the app's own bytes-to-kilobytes rule, so the expected key matches whatever
        // rounding the upload applies.
        return app.order.util.OrderPriceUtil.bytesToKilobytes(bytes.length);
    }
}
