package app.order.data.record;

import android.app.Application;
import android.media.MediaRecorder;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import java.io.File;
import java.io.IOException;

import recorder.listener.RecordCallback;

/**
 * Records the microphone into one file at a time (start(name) ... stop()) in the record directory,
 * with the settings of its RecordConfig, and hands each finished file to the fragment callback.
 * <p>
 * The audio is AAC in an ADTS stream at the configured sample rate, mono: Android has no MP3 encoder
 * of its own, so the MP3 format setting only keeps the ".mp3" file names the app gives. The PCM
 * encoding setting applies to raw PCM capture and has no effect on an AAC stream.
 */
public final class RecordManager {

    private static final String TAG = "RecordManager";
    private static final int BIT_RATE = 32000;

    /** Told of each finished file. */
    public interface RecordFragmentCallback {
        void onRecordFinished(File file);
    }

    private static volatile RecordManager instance;

    private Application app;
    private boolean showLog;
    private RecordConfig recordConfig = new RecordConfig();
    private String recordDir;
    private RecordCallback recordCallback;
    private RecordFragmentCallback fragmentCallback;

    private MediaRecorder recorder;
    private File currentFile;
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) instance = new RecordManager();
            }
        }
        return instance;
    }

    public void init(Application application, boolean showLog) {
        this.app = application;
        this.showLog = showLog;
    }

    public void setFormat(RecordConfig.RecordFormat format) {
        recordConfig.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public void changeRecordConfig(RecordConfig config) {
        if (config != null) this.recordConfig = config;
    }

    public void setRecordDir(String dir) {
        this.recordDir = dir;
    }

    public void setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
    }

    public void setRecordFragmentCallback(RecordFragmentCallback callback) {
        this.fragmentCallback = callback;
    }

    /**
     * Starts writing a new file of that name in the record directory; a file still being written is
     * finished first.
     */
    public synchronized void start(String fileName) {
        if (state == RecordHelper.RecordState.RECORDING) {
            stop();
        }
        File dir = new File(recordDir == null ? defaultDir() : recordDir);
        if (!dir.exists() && !dir.mkdirs()) {
            error("cannot create the record directory " + dir);
            return;
        }
        File file = new File(dir, fileName);
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mr.setAudioChannels(1);
            mr.setAudioSamplingRate(recordConfig.getSampleRate());
            mr.setAudioEncodingBitRate(BIT_RATE);
            mr.setOutputFile(file.getAbsolutePath());
            mr.prepare();
            mr.start();
        } catch (IOException | RuntimeException e) {
            mr.release();
            error("start failed: " + e.getMessage());
            return;
        }
        recorder = mr;
        currentFile = file;
        log("recording " + file + " " + recordConfig.getSampleRate() + " Hz");
        setState(RecordHelper.RecordState.RECORDING);
    }

    /** Finishes the file being written (if any) and hands it to the fragment callback. */
    public synchronized void stop() {
        if (recorder == null) return;
        MediaRecorder mr = recorder;
        File file = currentFile;
        recorder = null;
        currentFile = null;
        boolean ok = true;
        try {
            mr.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was captured; such a file holds no audio
            ok = false;
        } finally {
            mr.release();
        }
        if (!ok) {
            if (file != null && file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            setState(RecordHelper.RecordState.IDLE);
            error("no audio was recorded");
            return;
        }
        log("finished " + file);
        setState(RecordHelper.RecordState.FINISH);
        setState(RecordHelper.RecordState.IDLE);
        if (fragmentCallback != null && file != null && file.exists()) {
            fragmentCallback.onRecordFinished(file);
        }
    }

    private String defaultDir() {
        File base = app != null ? app.getExternalFilesDir(null) : null;
        return base == null ? "record" : new File(base, "record").getAbsolutePath();
    }

    private void setState(RecordHelper.RecordState newState) {
        state = newState;
        if (recordCallback != null) recordCallback.onStateChange(newState);
    }

    private void error(String message) {
        Log.e(TAG, message);
        if (recordCallback != null) recordCallback.onError(message);
    }

    private void log(String message) {
        if (showLog) Log.d(TAG, message);
    }
}
