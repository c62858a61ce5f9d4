/*
 * Shows the About screen: a fixed version label and rows for the user agreement, the privacy
 * policy and update checking. initView runs one release check and, if the server's release code is
 * higher than the local version code, marks the update row with the new version name in red.
 * Tapping a row either opens a WebViewFragment with a page address or runs a fresh release check.
 * That check shows a toast when no newer release exists; otherwise it asks for storage permission
 * and opens the update dialog once the permission is granted. Views are bound by ButterKnife in
 * onCreateView, which fills the @BindView fields below.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.belletor.im.R;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.obdator.mylibrary.utils.basebean.VersionInfoDTO;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.order.util.ClickUtils;
import app.order.util.MessageUtils;
import app.rx.lifecycle.AutoDisposeUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionHelper;
import app.misc.DialogHelper;

import java.util.List;

/**
 * 关于
 */

public class AboutFragment extends BaseFragment {

    /**
     * Filled when ButterKnife.bind runs in onCreateView and nulled again by
     * AboutFragment_ViewBinding.unbind, so these fields are only usable in between.
     */
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mset_account)
    public SettingBar msetAccount;
    @BindView(com.galrifen.trip.driver.R.id.mset_yinsi)
    public SettingBar msetYinsi;
    @BindView(com.galrifen.trip.driver.R.id.mset_update)
    public SettingBar msetUpdate;
    @BindView(com.galrifen.trip.driver.R.id.mtv_versioninfo)
    public TextView mtvVersioninfo;

    @Override
    public View createContentView() {
        // The layout is inflated with no parent, so no container's layout params are applied to
        // its root.
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.about_layout, null);
    }

    @Override
    public void initView() {
        super.initView();
        // The version shown is a fixed string in the format call, not read from the installed
        // package.
        mtvVersioninfo.setText(String.format("示例出行司机  V%s", "2.0.6"));

        // The result only changes the update row when the server's release code is higher: with a
        // local code of 20 and a server code of 21, the row reads "发现新版本V" plus the release name,
        // in red; with equal codes it keeps its default text.
        MyConverter.getInstacne().checkRelease()
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>(){
                    @Override
                    public void onSuccess(Optional optional) {
                        super.onSuccess(optional);
                        try {
                            // The payload is expected to be MBaseData wrapping a VersionInfoDTO; a
                            // failed cast or a null value ends up in the catch below, leaving the
                            // row unchanged.
                            VersionInfoDTO data = (VersionInfoDTO) ((MBaseData) optional.get()).getData();
                            if (MyConverter.getVersionCode() < data.getReleaseCode()) {
                                msetUpdate.setRightText(String.format("发现新版本V%s", data.getReleaseName()));
                                msetUpdate.setRightTextColor(ContextCompat.getColor(mContext, R.color.app_red2));
                            }
                        } catch (Exception e) {
                        }

                    }

                });
    }

    @OnClick({com.galrifen.trip.driver.R.id.mset_account, com.galrifen.trip.driver.R.id.mset_update, com.galrifen.trip.driver.R.id.mset_yinsi})
    public void onClick(View view) {
        // When ClickUtils.isFastClick returns true, the tap does nothing: no page opens and no
        // release check starts.
        if (ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case com.galrifen.trip.driver.R.id.mset_account:
                // WebViewFragment reads the page address under the key "url"; openGroup opens it
                // with this bundle.
                Bundle account = new Bundle();
                account.putString("url", "https://portal.example/driver-app-h5-page/agreement");
                openGroup(account,WebViewFragment.class);
                break;
            case com.galrifen.trip.driver.R.id.mset_update:
                // The release is checked again on each tap instead of reusing the initView result,
                // so the choice follows the server's current answer.
                MyConverter.getInstacne().checkRelease()
                        .as(AutoDisposeUtils.bindLifecycle(this))
                        .subscribe(new RxObserver<Optional>(){
                            @Override
                            public void onSuccess(Optional optional) {
                                super.onSuccess(optional);
                                VersionInfoDTO data = (VersionInfoDTO) ((MBaseData) optional.get()).getData();
                                // The same comparison as in initView, negated: a server code equal
                                // to or lower than the local one only shows the already-latest
                                // toast.
                                if (!(MyConverter.getVersionCode() < data.getReleaseCode())) {
                                    MessageUtils.showShortToast("当前已是最新版本");
                                } else {
                                    //检查存储权限
                                    PermissionHelper.with(mContextWR).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new PermissionCallback() {
                                        @Override
                                        public void onDenied(List<String> list, boolean permanentlyDenied) {
                                            // A permanent denial also opens the system settings
                                            // for the denied permissions; a plain denial only
                                            // shows a toast, and the user can tap the row again.
                                            if (permanentlyDenied) {
                                                MessageUtils.showShortToast("存储权限被永久拒绝，请手动授予");
                                                PermissionHelper.openSettings(mContext,list);
                                            } else {
                                                MessageUtils.showShortToast("请同意相关权限");
                                            }
                                        }
                                        @Override
                                        public void onGranted(List<String> list, boolean allGranted) {
                                            // data comes from the enclosing onSuccess, so the
                                            // dialog shows the release that was just fetched.
                                            DialogHelper.showUpdateDialog(mContextWR,null,data);
                                        }
                                    });
                                }
                            }
                        });
              break;
            case com.galrifen.trip.driver.R.id.mset_yinsi:
                Bundle yinsi = new Bundle();
                yinsi.putString("url", "https://portal.example/driver-app-h5-page/privacy-policy");
                openGroup(yinsi,WebViewFragment.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the views have to exist; the returned
        // Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
