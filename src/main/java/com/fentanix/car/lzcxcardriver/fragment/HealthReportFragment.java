/*
 * Collects a driver's health report: three image slots filled from a photo picker, a health status
 * and a vaccination date picked from dialogs, and a body temperature typed into a decimal-filtered
 * field. Clicks on the bound views all route to onClick, which either opens the picker with
 * request code 1, 2 or 3 or shows a dialog. onActivityResult uses the same code to choose which
 * ImageView shows the picked picture.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.galrifen.trip.driver.R;

import app.misc.DialogHelper;
import app.misc.PhotoPicker;
import app.order.util.ClickUtils;
import app.order.util.DecimalInputFilter;
import app.order.util.ImageLoader;

import com.luck.picture.lib.PictureSelector;

import java.util.List;

public class HealthReportFragment extends BaseFragment {

    @BindView(R.id.miv_photo)
    public ImageView mivPhoto;
    @BindView(R.id.miv_heath_code)
    public ImageView mivHeathCode;
    @BindView(R.id.mtv_health_status)
    public TextView mtvHealthStatus;
    @BindView(R.id.miv_heath_jiezhong)
    public ImageView mivHeathJiezhong;
    @BindView(R.id.mtv_vaccination)
    public TextView mtvVaccination;
    @BindView(R.id.met_body_temperature)
    public EditText metBodyTemperature;

    public static HealthReportFragment newInstance() {
        HealthReportFragment fragment = new HealthReportFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @BindView fields of the view built by the base class, and the returned
        // Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.health_report_layout, null);
    }

    @Override
    public void initView() {
        super.initView();
        metBodyTemperature.setFilters(new InputFilter[]{new DecimalInputFilter()});
        metBodyTemperature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint is cleared whenever the trimmed text is non-empty and restored when the
                // text is empty or only whitespace. For example, typing "36.5" hides the hint, and
                // deleting back to "" or "  " shows it again.
                if (!TextUtils.isEmpty(metBodyTemperature.getText().toString().trim())) {
                    metBodyTemperature.setHint("");
                } else {
                    metBodyTemperature.setHint("请输入今日体温");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored. Only the first
        // selected item is used, and the request code chooses the target: 1 the photo, 2 the
        // health code image, 3 the vaccination image; any other code changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (requestCode == 1) {
                ImageLoader.loadRounded(mContext, selectList.get(0).getPath(), mivPhoto);
            } else if (requestCode == 2) {
                ImageLoader.loadRounded(mContext, selectList.get(0).getPath(), mivHeathCode);
            } else if (requestCode == 3) {
                ImageLoader.loadRounded(mContext, selectList.get(0).getPath(), mivHeathJiezhong);
            }
        }
    }

    @OnClick({R.id.miv_photo, R.id.miv_heath_code, R.id.miv_heath_jiezhong, R.id.mll_choose_health_status, R.id.mll_vaccination, R.id.mtv_next})
    public void onClick(View view) {
        // A click that ClickUtils judges too soon after the previous one is dropped, on top of the
        // debouncing already applied by the binding's listeners.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.miv_photo:
                openPictureSelector(1);
                break;
            case R.id.miv_heath_code:
                openPictureSelector(2);
                break;
            case R.id.miv_heath_jiezhong:
                openPictureSelector(3);
                break;
            case R.id.mll_choose_health_status:
                // The dialog hands back a view whose tag is the chosen status string, which is
                // copied into the status text.
                DialogHelper.showHealthCodePicker(mContext, (view1) -> {
                    onHealthStatusPicked(view1);
                });
                break;
            case R.id.mll_vaccination:
                DialogHelper.showDefaultTimePicker(mContext, (view1) -> {
                    onVaccinationPicked(view1);
                });
                break;
            case R.id.mtv_next:
                DialogHelper.showHealthReportDialog(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            default:
                break;
        }
    }

    private void onHealthStatusPicked(View view1) {
        mtvHealthStatus.setText((String) view1.getTag());
    }

    private void onVaccinationPicked(View view1) {
        // The tag must be a list of at least three strings, and the first three are joined with
        // dashes; for example, ["x","y","z"] shows "x-y-z".
        List<String> arr = (List<String>) view1.getTag();
        mtvVaccination.setText(arr.get(0) + "-" + arr.get(1) + "-" + arr.get(2));
    }

    /**
     * 打开图片选择器
     */
    public final void openPictureSelector(int type) {
        // The type passed here is the request code that onActivityResult matches against 1, 2 and
        // 3 to pick the target image.
        PhotoPicker photoPicker = new PhotoPicker(this);
        photoPicker.startImageSelect(type);
    }
}
