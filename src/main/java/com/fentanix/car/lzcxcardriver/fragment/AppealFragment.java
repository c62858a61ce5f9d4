/*
 * Appeal form where the user picks a reason, enters a description and may attach photos, then
 * submits them for the record passed in as "bean". initView resets the reason choice, reads that
 * record and embeds a ChoosePhotoFragment in mf_list. Tapping the reason bar opens
 * ReportReasonFragment, whose answer comes back through onBaseFragmentResult. Tapping submit
 * validates the input and builds a request map; on success it posts an event and finishes the
 * activity.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.AppealListDTO;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.ClickUtils;
import app.order.util.MessageUtils;
import com.blankj.utilcode.util.GsonUtils;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.rx.lifecycle.AutoDisposeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 申诉Fragment
 */

public class AppealFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mset_yinsi)
    public SettingBar msetYinsi;


    @BindView(R.id.mf_list)
    public FrameLayout mfList;

    @BindView(R.id.mtv_next)
    public TextView mtvNext;
    @BindView(R.id.metinput)
    public ClearableEditTextWithIcon metinput;

    public AppealListDTO appealListDTO; //申诉 单号传递进来
    private String reportTxt; //举报原因 举报类型

    private String reportType;

    private String otherDescribe;  //其他描述


    public static AppealFragment newInstance() {
        AppealFragment appealFragment = new AppealFragment();
        return appealFragment;
    }

    @Override
    public void initView() {
        super.initView();
        ReportReasonFragment.setChooseIndex(-1);  //重置选择位置
        if (getArguments() != null) {
            // The submit path reads appealListDTO for the dispose fields, so callers need to pass
            // a "bean" argument.
            appealListDTO = (AppealListDTO) getArguments().getSerializable("bean");
        }
        //图片的列表
        ChoosePhotoFragment choosePhotoFragment = ChoosePhotoFragment.newInstance(6);
        // The photo picker is added through mContext's support fragment manager. Submit later
        // reads its static selectLists.
        mContext.getSupportFragmentManager().beginTransaction().add(R.id.mf_list, choosePhotoFragment).commit();
    }

    @Override
    public void onBaseFragmentResult(int r, Bundle extras) {
        super.onBaseFragmentResult(r, extras);
        // Result code 22 carries the chosen reason. Index 0 of the "type" list is the id sent as
        // appealTypeId and index 1 is the text shown on the bar, so the list needs at least two
        // entries.
        if (r == 22 && extras != null) {
            ArrayList<String> typeList = extras.getStringArrayList("type");
            reportType = typeList.get(0);
            reportTxt = typeList.get(1);
            msetYinsi.setRightText(reportTxt);

        }
    }

    @OnClick
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mset_yinsi: {//添加理由选择
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openFragment(bundle, ReportReasonFragment.class);
            }
            break;

            case R.id.mtv_next: {//提交
                AppLog.log("选择的照片", GsonUtils.toJson(ChoosePhotoFragment.selectLists));
                // The checks run in order, reason before description. Each failure shows a toast
                // and returns without sending anything.
                if (TextUtils.isEmpty(reportType)) {
                    MessageUtils.showShortToast("请选择申诉原因");
                    return;
                }
                String et = metinput.getText().toString();
                // A description of only whitespace counts as empty, but the untrimmed text is what
                // gets sent.
                if (TextUtils.isEmpty(et.trim())) {
                    MessageUtils.showShortToast("请输入详情描述");
                    return;
                }

                TreeMap<String, Object> map = new TreeMap<>();
                // The files key is added only when photos were chosen, and each selected path
                // becomes a File in the same order.
                if (ChoosePhotoFragment.selectLists.size() != 0) {//投诉现场图片
                    List<File> head = new ArrayList<>();
                    for (int i = 0; i < ChoosePhotoFragment.selectLists.size(); i++) {
                        File file = new File(ChoosePhotoFragment.selectLists.get(i).getPath());
                        head.add(file);
                    }
                    map.put("files", head);
                }
                map.put("appealContent", et);
                map.put("appealTypeId", reportType);  //申诉类型
                // Both dispose fields come from the record passed as "bean".
                map.put("disposeNo", appealListDTO.getDisposeNo());
                map.put("disposeType", appealListDTO.getDisposeType());
                map.put("otherDescribe", otherDescribe);
                AppLog.log("申诉原因", GsonUtils.toJson(map));
                // The request is tied to the fragment's lifecycle through AutoDispose, so it is
                // disposed when that lifecycle ends. Only onSuccess is overridden; other outcomes
                // are left to RxObserver's own handling.
                MyConverter.getInstacne().appealSubmit(map)
                        .as(AutoDisposeUtils.bindLifecycle(this))
                        .subscribe(new RxObserver<Optional>(mContextWR) {
                            @Override
                            public void onSuccess(Optional optional) {
                                MessageUtils.showShortToast("申诉成功");
                                // Event code 65 goes out before the activity is closed.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(65));
                                submit(AppealFragment.this);
                            }
                        });
            }
        }
    }

    /**
     * Static helper that calls finishActivity on the given fragment.
     */
    public static void submit(AppealFragment val) {
        val.finishActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.appeal_layout, null);
        return view;
    }
}
