/*
 * Applies one queued percent to the update dialog. It sets the bar, posts event 42 with the
 * percent in arg1 on the shared progressEvent, and updates the label. It then moves the label so
 * its centre sits over the filled end of the bar. The views come from the owning
 * UpdateDownloadListener through the callback.
 */
package app.misc;

import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;

// 进度更新任务类
public class ProgressRunnable implements Runnable {
    public final DownloadProgressCallback callback;
    public final int progress;

    public ProgressRunnable(DownloadProgressCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        int progressBarWidth = callback.owner.progressBar.getWidth();
        int progressTextWidth = callback.owner.progressText.getWidth();
        // Before layout both widths are 0, and the whole update is skipped, including the event
        // post; a later percent draws over it.
        if (progressBarWidth == 0 || progressTextWidth == 0) {
            return;
        }

        callback.owner.progressBar.setProgress(progress);
        DialogHelper.getProgressEvent().setArg1(progress);
        DialogHelper.getProgressEvent().setWhat(42);
        EventBus.getDefault().post(DialogHelper.getProgressEvent());
        callback.owner.progressText.setText(progress + "%");

        // The label's params are changed in place as FrameLayout params, so the label must sit
        // directly in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) callback.owner.progressText.getLayoutParams();
        if (progress != 0) {
            // The label's centre follows the fill. For example, a 600 px bar and a 60 px label at
            // 50% give 300 - 30 = 270. A result of 0 or less, as at 5% (30 - 30), keeps the
            // previous margin.
            int leftMargin = (int) (((double) progressBarWidth * progress / 100) - ((double) progressTextWidth / 2));
            if (leftMargin > 0) {
                layoutParams.setMargins(leftMargin, 0, 0, 0);
            }
        }
    }
}
