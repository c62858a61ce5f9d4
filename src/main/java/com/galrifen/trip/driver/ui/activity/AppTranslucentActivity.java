/*
 * Shows a blocking update dialog over a bare activity and either starts a download or shuts the
 * app down. The dialog text comes from the launching intent's "content" extra and the download
 * address from its "url" extra. Confirming starts DownloadService and replaces the dialog with a
 * progress dialog. Cancelling, or pressing back, exits the app and finishes this activity.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.service.DownloadService;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.galrifen.trip.driver.ui.dialog.UpdateDialog;
import com.umeng.analytics.MobclickAgent;

public class AppTranslucentActivity extends AppCompatActivity {

    public static final String TAG = "AppTranslucentActivity";

    private LoadingDialog updateDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateDialog dialog = new UpdateDialog(this);
        // Outside taps do nothing, and the key listener sends a first back press to onBackPressed.
        // Repeats of a held key fall through unhandled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });

        dialog.setListener(new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onConfirm() {
                Intent startIntent = new Intent(AppTranslucentActivity.this, DownloadService.class);
                // The url is read from this activity's intent at tap time and passed to the
                // service as it is.
                startIntent.putExtra("url", getIntent().getStringExtra("url"));
                AppTranslucentActivity.this.startService(startIntent);
                dialog.dismiss();
                showUpdateDialog();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                TApp.getInstance().exitApp();
                AppTranslucentActivity.this.finish();
            }
        });

        dialog.show();
        dialog.setContent(getIntent().getStringExtra("content"));
        dialog.setTitle(getResources().getString(R.string.exit_app));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The analytics agent is told the process is ending before the app exits.
        MobclickAgent.onKillProcess(this);
        TApp.getInstance().exitApp();
        finish();
    }

    public void showUpdateDialog() {
        // The dialog is created once and reused, and the isShowing check keeps it from being shown
        // twice.
        if (updateDialog == null) {
            updateDialog = new LoadingDialog(AppTranslucentActivity.this);
        }
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setMessage(getString(R.string.check_update_progress));
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }
}
