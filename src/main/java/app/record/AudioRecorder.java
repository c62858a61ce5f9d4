/*
 * Records audio in MP3 segments of about three minutes and uploads each finished segment.
 * startRecording starts the first segment and arms RecordHandler, whose timer stops the current
 * segment and, after a short delay, starts the next. RecordManager reports each finished segment
 * to handleRecordFile, which renames it with the driver number, order number and timing, then
 * uploads it when the network is up. The shared flags recording and paused track the session
 * state, and stopRecording clears the timer to end the loop.
 */
package app.record;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.Utils;
import com.fentanix.car.lzcxcardriver.utlis.AppService;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import app.misc.OssUploader;
import app.order.AppLog;
import app.order.data.record.RecordManager;
import app.order.util.AppPrefs;
import app.order.util.DelayTask;
import app.order.util.FileUtils;
import app.order.util.RecorderPaths;
import app.order.util.OrderPriceUtil;
import network.NetworkUtils;
import recorder.listener.RecordCallback;

import java.io.File;
import java.lang.ref.WeakReference;

public class AudioRecorder {
    /**
     * filePrefix and fileTag are read again from AppPrefs whenever a segment starts, pauses or is
     * renamed, so these first values only hold until then.
     */
    public String filePrefix = AppPrefs.driverNo(); // 工号

    public String fileTag = AppPrefs.orderNo(null); // 订单号

    public static AudioRecorder instance;

    public RecordHandler handler;

    public boolean recording;

    public boolean paused;

    public String filePath; // 当前录制文件

    /**
     * Wall-clock milliseconds when the current segment began; it becomes the third part of the
     * final file name.
     */
    public long startTime;

    public AudioRecorder() {
        initRecorder();
    }

    public static AudioRecorder getInstance() {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    // The first call also runs initRecorder, which creates the handler on the
                    // calling thread's Looper, so that thread must have one.
                    instance = new AudioRecorder();
                }
            }
        }
        return instance;
    }

    public final void initRecorder() {
        // 配置录音参数
        RecordManager.getInstance().setFormat(RecordConfig.RecordFormat.MP3);
        // Sets a sample rate of 16000 Hz.
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(3));
        RecordManager.getInstance().setRecordDir(RecorderPaths.recorderDir);

        handler = new RecordHandler(AudioRecorder.this);

        // 设置状态回调
        RecordManager.getInstance().setRecordCallback(new RecordCallback() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
            }

            @Override
            public void onError(String error) {
            }
        });

        // 分段录制完成后处理文件
        RecordManager.getInstance().setRecordFragmentCallback(recordFile -> handleRecordFile(recordFile));
    }

    /**
     * 分段录制：重命名文件并在有网时上传
     */
    private void handleRecordFile(File recordFile) {
        try {
            filePrefix = AppPrefs.driverNo();
            fileTag = AppPrefs.orderNo(null);
            AppLog.log("录音流程", "录音文件路径" + recordFile.getAbsolutePath());

            // For example, driver D1, order O2, start 1000 and finish 181000 give
            // D1_O2_1000_181000_, followed by the size as returned by bytesToKilobytes.
            String newFileName = filePrefix + "_" + fileTag + "_" + startTime + "_" + System.currentTimeMillis() + "_" + OrderPriceUtil.bytesToKilobytes(recordFile.length());
            FileUtils.renameFile(recordFile.getAbsolutePath(), newFileName);

            // The upload looks for the renamed file as recorderDir plus the new name plus ".mp3".
            String fileName = RecorderPaths.recorderDir + newFileName + ".mp3";

            AppLog.log("录音流程", "录音文件路径名称修改成功" + fileName);

            // When offline, the renamed file stays on disk, and nothing in this class tries the
            // upload again.
            if (NetworkUtils.isConnected(Utils.getApp())) {
                AppLog.log("录音流程", "有网可以上传");
                File file = new File(fileName);
                if (file.exists()) {
                    AppLog.log("录音流程", "文件上传中。。。");
                    OssUploader.getInstance().upload(file, new OssUploader.UploadCallback() {
                        @Override
                        public void onFailure() {
                            AppLog.log("录音流程", "文件上传失败");
                        }

                        @Override
                        public void onSuccess2() {
                            AppLog.log("录音流程", "文件上传成功");
                            // The file is deleted only after a successful upload, so a failed
                            // upload leaves it in place.
                            file.delete();
                            AppLog.log("录音流程", "文件被删除");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            } else {
                AppLog.log("录音流程", "网络不可用 ，不可以上传");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制是否在工作中
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * 录制是否暂停
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * 用户主动开始录音
     */
    public void startRecording(String tag) {
        // A call while already recording does nothing, so a second timer chain is never started.
        if (!recording) {
            AppLog.log("录音流程", "用户主动开始录音");
            fileTag = tag;
            // 启动定时器每3分钟分段录制
            handler.sendEmptyMessageDelayed(1, 3 * 60 * 1000);
            startSegment();
        }
    }

    /**
     * 进行分段录制
     */
    public void startSegment() {
        filePrefix = AppPrefs.driverNo();
        fileTag = AppPrefs.orderNo(null);

        paused = false;
        AppLog.log("录音流程", "分段录音开始");
        recording = true;
        startTime = System.currentTimeMillis();
        // The "_recording" suffix marks the segment in progress; the fragment callback gives it
        // its final name.
        filePath = filePrefix + "_" + fileTag + "_" + startTime + "_recording.mp3";
        RecordManager.getInstance().start(filePath);
    }

    /**
     * 停止一段
     */
    public void pauseSegment() {
        filePrefix = AppPrefs.driverNo();
        fileTag = AppPrefs.orderNo(null);
        // recording stays true and the timer keeps running, so the next tick in the foreground
        // starts a new segment.
        paused = true;
        AppLog.log("录音流程", "分段录音停止");
        RecordManager.getInstance().stop();
    }

    /**
     * 关闭录音
     */
    public void stopRecording() {
        AppLog.log("录音流程", "用户主动关闭录音");
        recording = false;
        paused = false;
        RecordManager.getInstance().stop();

        if (handler != null) {
            // Clearing all messages ends the self-rescheduling three-minute loop.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 分段录制的定时器.
     */
    public static class RecordHandler extends Handler {
        public WeakReference<AudioRecorder> recorderRef;

        public RecordHandler(AudioRecorder recorder) {
            recorderRef = new WeakReference<>(recorder);
        }

        /**
         * Each tick schedules the next one 180,000 ms later whatever happens here, so the loop
         * runs until stopRecording clears it.
         */
        @Override
        public void handleMessage(Message msg) {
            // 暂停
            if (!AppService.isAppBackground(Utils.getApp())) {
                // 停止一段录到下个文件
                RecordManager.getInstance().stop();
                // When the app is in the background, the split is skipped and the current segment
                // keeps recording until a later tick in the foreground.
                if (recorderRef.get().recording) {
                    // 开启下一段录制
                    DelayTask.postDelayed(() -> {
                        // A 500 ms gap separates stopping one segment from starting the next.
                        startNewSegment();
                    }, 500L);
                }
            }
            // 继续等待3分钟
            recorderRef.get().handler.sendEmptyMessageDelayed(1, 3 * 60 * 1000);
        }

        private void startNewSegment() {
            // The foreground check is repeated because the app may move to the background during
            // the 500 ms gap.
            if (!AppService.isAppBackground(Utils.getApp())) {
                AppLog.log("录音流程", "开始录制新音频");
                recorderRef.get().startSegment();
            }
        }
    }
}
