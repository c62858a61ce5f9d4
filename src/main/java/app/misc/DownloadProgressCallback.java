/*
 * Receives download progress from AppUpdater for the update dialog wired by
 * UpdateDownloadListener. It turns the byte counts into a whole percent and only acts when that
 * percent changes. Below 100 it queues a ProgressRunnable through DelayTask. At 100 or more it
 * posts event 43 on the shared progressEvent and queues the final 100% display. It reads the views
 * and the version info from its owner.
 */
package app.misc;

import android.annotation.SuppressLint;
import android.view.View;

import com.obdator.mylibrary.utils.basebean.VersionInfoDTO;

import app.order.AppLog;
import app.order.util.AppUpdater;
import app.order.util.DelayTask;

import org.greenrobot.eventbus.EventBus;

// 进度回调处理类
public class DownloadProgressCallback implements AppUpdater.DownloadListener {
    public final UpdateDownloadListener owner;

    public DownloadProgressCallback(UpdateDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onProgress(int current, int total) {
        AppLog.debug(" message.arg1", current + "    " + total);
        // For example, 512 of 2048 gives 0.25 and so 25. A total of 0 gives NaN when current is 0,
        // which the cast turns into 0. Any other current gives infinity, which the cast turns into
        // Integer.MAX_VALUE and the completion branch.
        double progress = (double) current / total;
        int percent = (int) (progress * 100);
        AppLog.debug(" 百分比", percent + "");

        // Repeated callbacks within the same whole percent post nothing. Because
        // UpdateDownloadListener resets the value to 0, a first callback at 0% is also skipped.
        if (percent != DialogHelper.getLastProgress()) {
            DialogHelper.setLastProgress(percent);

            // Any exception from posting or queuing is caught and dropped, so progress handling
            // cannot break the download callback.
            try {
                // Completion posts what 43, then shows 100% in a task queued after the percent
                // updates posted before it, and there the close icon returns unless isUpdateType
                // is set.
                if (percent >= 100) {
                    // Reuses the shared event with only what changed; arg1 keeps the last percent
                    // set by ProgressRunnable.
                    DialogHelper.getProgressEvent().setWhat(43);
                    EventBus.getDefault().post(DialogHelper.getProgressEvent());
                    // dto and the cancel view are captured before queuing, so the task uses this
                    // owner's values when it runs.
                    VersionInfoDTO dto = owner.dto;
                    View view = owner.cancelView;
                    DelayTask.post(() -> {
                        owner.progressText.setText("100%");
                        owner.progressBar.setProgress(100);
                        if (!dto.isUpdateType()) {
                            view.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    // Percent updates are queued through DelayTask rather than touching views
                    // here; ProgressRunnable applies them.
                    DelayTask.post(new ProgressRunnable(this, percent));
                }
            } catch (Exception e) {
                // 忽略异常
            }
        }
    }

    @Override
    public void cancel() {
        // Cancelling shows the close icon again even when isUpdateType had hidden it.
        owner.cancelView.setVisibility(View.VISIBLE);
        AppLog.info("更新退出");
    }

    @Override
    public View getTargetView() {
        return null;
    }
}
