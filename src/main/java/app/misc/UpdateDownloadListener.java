/*
 * Download-button handler for the update dialog. It swaps the button and close icon for the
 * progress bar and label, resets the shared lastProgress to 0, and starts the APK download with a
 * DownloadProgressCallback. That callback, and the ProgressRunnable tasks it queues, read the
 * public view fields and dto kept here, so this instance links the dialog to the progress updates.
 */
package app.misc;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdator.mylibrary.utils.basebean.VersionInfoDTO;

import app.order.util.AppUpdater;
import app.order.util.ThrottledClickListener;

// APK下载处理类
public class UpdateDownloadListener extends ThrottledClickListener {
    public final TextView confirmView;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final View cancelView;
    public final Context context;
    public final VersionInfoDTO dto;

    public UpdateDownloadListener(TextView confirmView, ProgressBar progressBar, TextView progressText,
                                 View cancelView, Context context, VersionInfoDTO dto) {
        this.confirmView = confirmView;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.cancelView = cancelView;
        this.context = context;
        this.dto = dto;
    }

    @Override
    public void onThrottledClick(@NonNull View view) {
        confirmView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        // The close icon stays hidden during the download. DownloadProgressCallback shows it again
        // on cancel, or on completion when isUpdateType is false.
        cancelView.setVisibility(View.GONE);

        // The reset makes the repeat check compare against this download only, not against a
        // percent left from an earlier run.
        DialogHelper.setLastProgress(0);

        AppUpdater appUpdater = AppUpdater.getInstance(context);
        // The callback is attached in the same chain before download starts with the URL from the
        // version info.
        appUpdater.setCallback(new DownloadProgressCallback(this)).download(dto.getAppUrl());
    }
}
