/*
 * A personal-center screen. initViews styles the title bar, attaches a PersonalCenterPresenter,
 * shows or hides entries by driver status, routes each tap to one presenter call and then asks the
 * presenter to load the user. The presenter answers through the PersonalCenterView methods.
 * showUserInfo fills the avatar and name, showLoading and hideLoading drive one reused
 * LoadingDialog, and showExitDialog asks before logout. The status is read from two places:
 * TApp.driverStatus at setup, and LanguageManager's getDriverStatus when user data arrives. The
 * two visibility passes therefore work from separate values.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.common.CommonButton;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.PersonalCenterPresenter;
import com.galrifen.trip.driver.presenter.manager.ImageLoader;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.view.PersonalCenterView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.ConfirmDialog2;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

public class PersonalCenterActivity extends BaseActivity
        implements PersonalCenterView, TitleBar.TitleBarClickListener{

    public static final String TAG = "PersonalCenterActivity";
    private PersonalCenterPresenter presenter;
    /**
     * These views are filled by PersonalCenterActivity_ViewBinding. The four fields without public
     * are package-private, which that class can still write from the same package.
     */
    @BindView(R.id.personal_center_title)
    public TitleBar mTitleBar;
    @BindView(R.id.personal_cneter_head_icon)
    public ImageView mHeadView;
    @BindView(R.id.personal_cneter_nickname)
    public TextView mNickNameView;
    @BindView(R.id.personal_center_wallet)
    public RelativeLayout mWalletView;
    @BindView(R.id.personal_center_my_journey)
    public RelativeLayout mJourneyView;
    @BindView(R.id.personal_center_help)
    public RelativeLayout mHelpView;
    @BindView(R.id.personal_center_personal_data)
    public LinearLayout mPersonalDataView;
    @BindView(R.id.personal_center_logout)
    public CommonButton mLogoutView;
    @BindView(R.id.personal_center_hegui)
    RelativeLayout heguiView;
    @BindView(R.id.personal_center_anquan)
    RelativeLayout anquanView;
    @BindView(R.id.personal_center_tingdan)
    RelativeLayout tingdanView;
    @BindView(R.id.personal_center_wanshan)
    RelativeLayout wanshanView;

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built once, with its listener, on the first showExitDialog call and reused on every later
     * call.
     */
    private ConfirmDialog2 exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.personal_center_main;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        // The title bar reports back to this activity: its left icon ends in initPage and its
        // function image in onRightClick.
        mTitleBar.configure(true, "个人中心",
                TitleBar.FUNCTION_TYPE.FUNCTION_IMG, this)
                .setFunctionImage(R.mipmap.shezhi)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);

        presenter = new PersonalCenterPresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);

        // With status 5, the wanshan entry is hidden and every other entry keeps its layout
        // visibility. Any other value, for example 3, shows wanshan and hides the journey, help,
        // wallet, hegui, anquan and tingdan entries.
        if (TApp.getInstance().driverStatus == 5){
            wanshanView.setVisibility(View.GONE);
        }else{
            wanshanView.setVisibility(View.VISIBLE);
            // A tap on wanshan goes to onBackClick, so it only closes this screen.
            wanshanView.setOnClickListener(view -> onBackClick(view));

            mJourneyView.setVisibility(View.GONE);
            mHelpView.setVisibility(View.GONE);
            mWalletView.setVisibility(View.GONE);
            heguiView.setVisibility(View.GONE);
            anquanView.setVisibility(View.GONE);
            tingdanView.setVisibility(View.GONE);
        }

        // Listeners are set even on entries hidden above, so showing one later needs no extra
        // wiring.
        mPersonalDataView.setOnClickListener(view -> onPersonalDataClick(view));
        mJourneyView.setOnClickListener(view -> onJourneyClick(view));
        mLogoutView.setOnClickListener(view -> onLogoutClick(view));
        mHelpView.setOnClickListener(view -> onHelpClick(view));
        mWalletView.setOnClickListener(view -> onWalletClick(view));
        heguiView.setOnClickListener(view -> onHeguiClick(view));
        anquanView.setOnClickListener(view -> onSafetyClick(view));
        tingdanView.setOnClickListener(view -> onOrderPoolClick(view));

        // Called only after attachView, so the presenter already holds this view when loading
        // starts.
        presenter.loadUserInfo();
    }

    @Override
    public String getPageTitle() {
        return "个人中心";
    }

    @Override
    public void onNetStateChanged(NetState state) {
        
    }

    @Override
    public void initPage() {
        //左侧返回
        finish();
    }

    /**
     * The right-hand function image opens settings through the presenter.
     */
    @Override
    public void onRightClick() {
        //右侧
        presenter.openSettings();
    }

    private void onBackClick(View view){
        finish();
    }

    private void onPersonalDataClick(View view){
        presenter.openPersonalData();
    }

    private void onJourneyClick(View view){
        presenter.openJourney();
    }

    private void onLogoutClick(View view){
        presenter.requestLogout();
    }

    private void onHelpClick(View view){
        presenter.openHelp();
    }

    private void onWalletClick(View view){
        presenter.openWallet();
    }

    private void onHeguiClick(View view){
        presenter.openCompliance();
    }

    private void onSafetyClick(View view){
        presenter.openSafety();
    }

    private void onOrderPoolClick(View view){
        presenter.openOrderListening();
    }

    /**
     * userBean must not be null. head38 is the placeholder resource handed to ImageLoader, and an
     * empty or null name shows the fixed fallback text instead. This second status check only ever
     * makes views visible: status 5 reveals journey and help, and any other value reveals logout.
     * Nothing here hides what initViews showed.
     */
    @Override
    public void showUserInfo(UserBean userBean) {
        ImageLoader.getInstance().load(mHeadView, userBean.getPhotoUrl(), R.mipmap.head38);

        if (TextUtils.isEmpty(userBean.getName())) {
            mNickNameView.setText("司机");
        } else {
            mNickNameView.setText(userBean.getName());
        }

        if(LanguageManager.getInstance(TApp.getInstance()).getDriverStatus() == 5) {
            mJourneyView.setVisibility(View.VISIBLE);
            mHelpView.setVisibility(View.VISIBLE);
        } else {
            mLogoutView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message and the outside-touch setting are reapplied on every call. Showing is skipped
     * while the activity is finishing, because a dialog on a finishing activity can fail to attach
     * its window. It is also skipped when the dialog is already visible, so repeated calls don't
     * stack.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        loadingDialog.setMessage(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!this.isFinishing()) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Does nothing if showLoading never ran or if the screen is finishing.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null && !this.isFinishing()) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * This is part of the logout flow. The logout button only calls requestLogout, and the
     * presenter's logout() runs only from this dialog's confirm button. Cancel and confirm both
     * close the dialog, and confirm calls logout first.
     */
    @Override
    public void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog2(this);

            exitDialog.setMessage(getString(R.string.exit_or_not))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.confirm))
                    .setListener(new ConfirmDialog2.BankInputListener() {
                        @Override
                        public void onCancel() {
                            exitDialog.cancel();
                        }

                        @Override
                        public void onConfirm() {
                            presenter.logout();
                            exitDialog.cancel();
                        }
                    });
        }

        if (!this.isFinishing()) {
            if (!exitDialog.isShowing()) {
                exitDialog.show();
            }
        }
    }
}
