/*
 * Launch screen that first gates on a stored privacy agreement, then on runtime permissions, and
 * then hands the rest of the launch to SplashPresenter, which calls back through the SplashView
 * methods here. initViews creates and attaches the presenter and then runs checkPrivacyPolicy.
 * That call either shows the agreement overlay, whose accept button leads to initPage, or runs
 * initPage at once to start the permission check whose grant is forwarded to the presenter. The
 * presenter can request an optional or forced update dialog, then a download progress dialog whose
 * size and progress it feeds in. Back presses, finish and onDestroy read presenter flags and
 * release or detach the presenter.
 */
package com.galrifen.trip.driver.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.common.permission.PermissionHelper;
import com.galrifen.trip.driver.model.request.SplashRequestTag;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.impl.SplashPresenter;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.view.SplashView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.utils.LogUtil;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.dialog.UpdateDialog;

public class SplashActivity extends BaseActivity implements SplashView {
    public final static String TAG = "SplashActivity";

    @BindView(R.id.splash_waiting_permission)
    public RelativeLayout mPermissionView;
    @BindView(R.id.splash_waiting_permission_set)
    public TextView mSetView;
    @BindView(R.id.splash_waiting_permission_retry)
    public TextView mRetryView;
    @BindView(R.id.user_agreement)
    public View user_agreement;
    @BindView(R.id.agree_text)
    public TextView agree_text;
    @BindView(R.id.agree_no)
    public View agree_no;
    @BindView(R.id.agree_yes)
    public View agree_yes;
    private PermissionHelper permissionHelper;
    private SplashPresenter presenter;
    /**
     * Created by showDownloadDialog; setDownloadMax uses it without a null check, so the dialog
     * must exist before that call.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by the first back press and cleared 2000 ms later by resetBackPressed; while it is set,
     * another press finishes the activity.
     */
    private boolean backPressedOnce;
    /**
     * Holds only the optional update dialog so onBackPressed can dismiss it; the forced dialog is
     * never stored here.
     */
    private UpdateDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app state is set before anything else, so it is recorded even when the activity
        // finishes immediately below.
        com.galrifen.trip.driver.presenter.manager.AppStateManager.getInstance().setState(2);
        // A window feature can only be requested before content is added to the window, so both
        // window calls come ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // When the app already has a task and this launch came from the launcher's main entry, the
        // new splash closes so the existing task is shown instead of a second launch flow.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }

        // Hides the system bars through ImmersionBar, on top of the fullscreen flag set earlier.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // user_agreement must already be bound when super.onCreate returns for this listener to be
        // attached.
        user_agreement.setOnClickListener(SplashActivity::onAgreementClick);
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray_303234));
    }

    @Override
    public void initViews() {
        // The presenter is created before checkPrivacyPolicy because both the privacy link and the
        // permission callbacks use it.
        presenter = new SplashPresenter();
        presenter.setCallback(new ActivityCallback(this));
        presenter.attachView(this);

        mSetView.setOnClickListener(this::onSetClick);
        mRetryView.setOnClickListener(this::onRetryClick);
        checkPrivacyPolicy();
    }

    private void onSetClick(View view) {
        presenter.openSettings();
    }

    private void onRetryClick(View view) {
        presenter.retry();
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_main;
    }

    /**
     * If an optional update is pending, back closes its dialog, skips it and continues launching.
     * Otherwise two presses within 2000 ms exit.
     */
    @Override
    public void onBackPressed() {
        // With a forced update this branch is skipped, so back falls through to the double-press
        // exit and cannot dismiss the update dialog.
        if (presenter.hasUpdate && !presenter.forceUpdate) {
            updateDialog.dismiss();
            presenter.continueLaunch();
        } else if (backPressedOnce) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.exit_app_once_press), Toast.LENGTH_SHORT)
                    .show();
            backPressedOnce = true;

            // The new Handler uses this thread's looper; once 2000 ms pass the flag is cleared, so
            // a later press shows the toast again.
            new Handler().postDelayed(this::resetBackPressed, 2000);
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    @Override
    public void onNetStateChanged(NetState state) {

    }

    @Override
    public void finish() {
        // presenter stays null if finish is reached before initViews has created it.
        if (presenter != null) {
            presenter.release();
        }
        // Drops pending requests that were sent with the SplashRequestTag simple name as their
        // tag.
        com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager.cancel(SplashRequestTag.class.getSimpleName());
        super.finish();
    }

    @Override
    public void showUpdateDialog(String note, String url) {
        final UpdateDialog dialog = new UpdateDialog(this);
        updateDialog = dialog;
        // Outside taps are ignored and the back key is routed through onUpdateDialogKey, so the
        // dialog closes only through its buttons or onBackPressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this::onUpdateDialogKey);
        dialog.setListener(new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onConfirm() {
                // A null or empty url keeps the dialog open and only shows a toast; otherwise the
                // download starts and the dialog closes.
                if (url != null && !url.equals("")) {
                    presenter.download(url);
                    dialog.dismiss();
                } else {
                    Toast.makeText(SplashActivity.this, "url error", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                // Choosing the later option resumes the normal launch, as back does in
                // onBackPressed.
                presenter.continueLaunch();
            }
        });
        dialog.show();
        dialog.setCancelText(getString(R.string.next_time_say));
        dialog.setConfirmText(getString(R.string.update));
        dialog.setMessage(note);
    }

    /**
     * Consumes the back key so the dialog does not cancel itself and the activity's back handling
     * decides on the key's release. Key repeats are ignored.
     */
    private boolean onUpdateDialogKey(DialogInterface dialog,
                                      int keyCode,
                                      KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                onBackPressed();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter == null) {
            return;
        }
        // Detaching drops the presenter's link to this view; the presenter is released separately
        // in finish.
        presenter.detachView(this);
    }

    @Override
    public void showForceUpdateDialog(String note, String url) {
        // Unlike the optional dialog, this one is not stored in updateDialog, and its cancel
        // button exits the whole app through TApp instead of continuing the launch.
        final UpdateDialog dialog = new UpdateDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this::onForceUpdateDialogKey);
        dialog.setListener(new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onConfirm() {
                if (url != null && !url.equals("")) {
                    presenter.download(url);
                    dialog.dismiss();
                } else {
                    Toast.makeText(SplashActivity.this, "url error", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                TApp.getInstance()
                        .exitApp();
            }
        });
        dialog.show();
        dialog.setMessage(note);
        dialog.setConfirmText(getString(R.string.update));
        dialog.setCancelText(getString(R.string.exit_app));
    }

    /**
     * Same key handling as onUpdateDialogKey; with presenter.forceUpdate set, onBackPressed takes
     * the double-press exit path instead of dismissing the dialog.
     */
    private boolean onForceUpdateDialogKey(DialogInterface dialog,
                                           int keyCode,
                                           KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                onBackPressed();
            }
            return true;
        }
        return false;
    }

    @Override
    public void showDownloadDialog() {
        // A horizontal, determinate bar that setDownloadMax and setDownloadProgress fill in as the
        // presenter reports sizes.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(getString(R.string.quantum_driver_download));
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setIcon(R.drawable.ic_launcher);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @Override
    public void setDownloadMax(long l) {
        // The cast keeps only the low 32 bits, so the total must fit in an int.
        progressDialog.setMax((int) l);
    }

    @Override
    public void setDownloadProgress(long l) {
        // Progress that arrives before the dialog exists or after it closes is dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setProgress((int) l);
        }
    }

    @Override
    public String getPageTitle() {
        return "闪屏";
    }

    @Override
    public void hidePermissionView() {
        mPermissionView.setVisibility(View.GONE);
    }

    @Override
    public void dismissDownloadDialog() {
        // Skipped while the activity is finishing, as well as when no dialog is showing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        LogUtil.debug("dev",
                "onActivityResult resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 256 lead to a permission recheck; permissionHelper is
        // non-null only after initPage has run.
        if (requestCode == 256) {
            permissionHelper.recheckPermissions();
        }
    }

    private void initPage() {
        // Built only after the privacy agreement, so no permission is requested before the user
        // accepts.
        permissionHelper = new PermissionHelper(this, null);
        permissionHelper.setPermissionOnGrantedListener(new PermissionHelper.PermissionListener() {
            @Override
            public void onGranted() {
                presenter.onPermissionGranted();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        // The check ends either in onGranted, which hands control to the presenter, or in
        // onCancel, which closes the splash.
        permissionHelper.checkPermissions();
    }

    private void checkPrivacyPolicy() {
        LanguageManager languageManager = LanguageManager.getInstance(TApp.getInstance());
        // The agreement flag is stored through LanguageManager; once it is true, the overlay is
        // skipped on every later launch.
        if (!languageManager.isPrivacyAgreed()) {
            String textView = "请您阅读完整版《个人信息保护及隐私协议》";
            SpannableString clickText = new SpannableString(textView);
            // The title follows a seven-character prefix, so startIndex is 7 and the span covers
            // indices 7 to 20; the span is skipped if the title is missing (-1) or sits at index
            // 0.
            int startIndex = textView.indexOf("《个人信息保护及隐私协议》");
            if (startIndex > 0) {
                clickText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Opens the privacy policy page at a path under ApiUrls.BASE_URL through
                        // the presenter's navigator.
                        presenter.navigator.openWebPage(ApiUrls.BASE_URL + "/quantum/privacypolicy");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Overrides the default link look so the title draws in black, with no
                        // underline and no shadow.
                        ds.setColor(Color.BLACK);
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }, startIndex, startIndex + "《个人信息保护及隐私协议》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            agree_text.setText(clickText);
            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the title
            // would not open the page.
            agree_text.setMovementMethod(LinkMovementMethod.getInstance());
            agree_no.setOnClickListener(this::onAgreeNoClick);
            agree_yes.setOnClickListener(this::onAgreeYesClick);
            user_agreement.setVisibility(View.VISIBLE);
        } else {
            initPage();
        }
    }

    private void onAgreeNoClick(View view) {
        // Declining closes the splash without saving anything, so the overlay appears again on the
        // next launch.
        finish();
    }

    // Swallows clicks on the agreement overlay.
    private static void onAgreementClick(View view) {

    }

    private void onAgreeYesClick(View view) {
        // The flag is saved before initPage, so the agreement is not asked again even if
        // permissions are then cancelled.
        user_agreement.setVisibility(View.GONE);
        LanguageManager.getInstance(TApp.getInstance()).setPrivacyAgreed(true);
        initPage();
    }
}
