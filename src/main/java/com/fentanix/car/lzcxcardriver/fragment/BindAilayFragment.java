/*
 * Lets the driver enter an account and request a verification code before binding or updating it.
 * The mode comes from the "type" argument: 0 (also used when no arguments are given) keeps the
 * plain input, and 1 shows the current account read-only with a second input for the new one. A
 * tap on the next button picks the input that matches the mode and rejects blank text. It then
 * sends the stored driver phone to bindAlipaySendCode, and on success opens PhoneCodeFragment and
 * calls finishActivity.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.MessageUtils;

import app.rx.lifecycle.AutoDisposeUtils;

public class BindAilayFragment extends BaseFragment {
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.metinput)
    public android.widget.EditText metinput;
    @BindView(com.galrifen.trip.driver.R.id.mtv_next)
    public android.widget.TextView mtvNext;
    @BindView(com.galrifen.trip.driver.R.id.mtv_new)
    public android.widget.TextView mtvNew;

    @BindView(com.galrifen.trip.driver.R.id.metinput_change)
    public com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon
            metinputChange;
    /**
     * Mode read from the arguments in initView; it stays 0 if there are no arguments, so the
     * fragment then acts in bind mode.
     */
    private int type;
    public String account;
    /**
     * Cache filled on first use by loadDriveInfo; read only through that method, never directly.
     */
    private DriveAndCarInfosDTO driveAndCarInfosDTO;

    public static BindAilayFragment newInstance() {
        return new BindAilayFragment();
    }

    /**
     * Static route into loadDriveInfo, used by the success callback in sendBindCode to read the
     * phone.
     */
    public static DriveAndCarInfosDTO driveInfoOf(BindAilayFragment fragment) {
        return fragment.loadDriveInfo();
    }

    public static void finishBinding(BindAilayFragment fragment) {
        fragment.finishActivity();
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            account = getArguments().getString("account");
        }
        /*0绑定支付宝 1修改支付宝*/
        if (type == 1) {
            metinput.setText(account);
            metinput.setTextColor(ContextCompat.getColor(mContext, R.color.appBlue));
            mtvNew.setVisibility(View.VISIBLE);
            metinputChange.setVisibility(View.VISIBLE);
            metinput.setFocusable(false);
            metinput.setFocusableInTouchMode(false);
            mtitlebar.setTitlText("修改支付宝");
            mtvNext.setText("更新绑定");
        }
    }

    @OnClick({com.galrifen.trip.driver.R.id.mtv_next})
    public void onClick() {
        // A second tap within the ClickUtils interval is dropped, so two code requests can't be
        // sent.
        if (ClickUtils.isFastClick()) {
            return;
        }
        String ailay = "";
        // Only mode 0 reads metinput; every other value, 1 included, reads metinputChange. Text
        // that is blank after trim stops here with a toast, but untrimmed text is what gets sent.
        if (type == 0) {
            ailay = metinput.getText().toString();
            if (TextUtils.isEmpty(ailay.trim())) {
                MessageUtils.showShortToast("请输入支付宝账号");
                return;
            }
        } else {
            ailay = metinputChange.getText().toString();
            if (TextUtils.isEmpty(ailay.trim())) {
                MessageUtils.showShortToast("请输入支付宝账号");
                return;
            }
        }

        sendBindCode(ailay);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife finds BindAilayFragment_ViewBinding for this class; the returned Unbinder is
        // kept so the base class can clear the view fields later.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.bind_ailay_layout, null);
        return view;
    }

    public final void sendBindCode(String ailay) {

        // Needs both a stored driver record and a non-empty phone, otherwise a toast is shown and
        // no request is made. loadDriveInfo reads preferences again on each call while it still
        // returns null.
        if (loadDriveInfo() == null || TextUtils.isEmpty(loadDriveInfo().getPhone())) {
            MessageUtils.showShortToast("手机号为空");
            return;
        }
        // The subscription is tied to the fragment lifecycle through AutoDispose, so the callback
        // doesn't run after the fragment is gone.
        MyConverter.getInstacne().bindAlipaySendCode(loadDriveInfo().getPhone())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>(mContextWR) {


                    @Override

                    public void onSuccess(Optional bean) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", driveInfoOf(BindAilayFragment.this).getPhone());
                        // Type 3 is what PhoneCodeFragment receives from this screen;
                        // ChangePhone2Fragment passes 2.
                        bundle.putInt("type", 3);
                        bundle.putString("account", ailay);
                        openGroup(bundle, PhoneCodeFragment.class);
                        // Called after openGroup, so the next screen is requested before this one
                        // is closed.
                        finishBinding(BindAilayFragment.this);
                    }


                });
    }

    public final DriveAndCarInfosDTO loadDriveInfo() {
        // Lazy load: a non-null result is kept for the fragment's lifetime, so later edits to the
        // preferences aren't seen.
        if (driveAndCarInfosDTO == null) {
            driveAndCarInfosDTO = AppPrefs.driveAndCarInfos(null);
        }
        return driveAndCarInfosDTO;
    }


}
