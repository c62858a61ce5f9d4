/*
 * Shows a form for reporting an order: order number, order time and start and end addresses taken
 * from an OrderHistoryDTO passed as the "bean" argument. A ChoosePhotoFragment is placed in
 * mf_list for attaching photos. Tapping the reason bar opens ReportReasonFragment, and its result
 * (request 22) fills reportType and the bar text. Next checks that a reason and a description are
 * present, sends them with the order number and any photo files, then posts event 52 with the
 * order number and finishes the activity.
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
import com.obdator.mylibrary.utils.basebean.OrderHistoryDTO;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.common.util.DateUtils;
import app.common.util.ConfigFormatter;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.ClickUtils;
import app.order.util.MessageUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ReportedDriveFragment extends BaseFragment{


    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtvOrderno)
    public TextView mtvOrderno;
    @BindView(R.id.mtvOrderTime)
    public TextView mtvOrderTime;
    @BindView(R.id.mv_3)
    public View mv3;
    @BindView(R.id.mtv_start_adr)
    public TextView mtvStartAdr;
    @BindView(R.id.mv_4)
    public View mv4;
    @BindView(R.id.mtv_end_adr)
    public TextView mtvEndAdr;
    @BindView(R.id.mset_yinsi)
    public SettingBar msetYinsi;
    @BindView(R.id.mtv_next)
    public TextView mtvNext;
    @BindView(R.id.metinput)
    public ClearableEditTextWithIcon metinput;
    @BindView(R.id.mf_list)
    public FrameLayout mfList;

    private String reportType;
    private String otherDescribe;
    public OrderHistoryDTO orderHistoryDTO;
    private String reportTxt;

    public static ReportedDriveFragment newInstance() {
        return new ReportedDriveFragment();
    }

    /**
     * Reads the "bean" argument only when the field is still null, so a value set by initView or
     * setOrderHistoryDTO wins.
     */
    public OrderHistoryDTO getOrderHistoryDTO() {
        if(orderHistoryDTO==null){
            orderHistoryDTO = (OrderHistoryDTO) getArguments().getSerializable("bean");
        }
        return orderHistoryDTO;
    }


    @Override
    public void initView() {
        super.initView();
        // Clears the shared static index so a fresh report screen shows no restored tick, and the
        // reason list preselects its first entry.
        ReportReasonFragment.setChooseIndex(-1);
        if(getArguments()!=null){
            // When arguments exist, this replaces any value given earlier through
            // setOrderHistoryDTO.
            orderHistoryDTO = (OrderHistoryDTO) getArguments().getSerializable("bean");
        }
        // 照片选择器
        ChoosePhotoFragment choosePhotoFragment = ChoosePhotoFragment.newInstance(6);
        // Places the photo picker in the mf_list container through the hosting activity's fragment
        // manager.
        mContext.getSupportFragmentManager().beginTransaction().add(R.id.mf_list, choosePhotoFragment).commit();

        mtvOrderno.setText(String.format("订单编号：%s", getOrderHistoryDTO().getOrderNo()));
        try {
            // Any exception from date formatting is swallowed, so the time view keeps its layout
            // text.
            mtvOrderTime.setText(DateUtils.formatDate(getOrderHistoryDTO().getOrderDate(), "MM月dd日 HH:mm:ss"));
        } catch (Exception e) {
        }
        mtvStartAdr.setText(String.format("出发地点:%s", getOrderHistoryDTO().getStartAddress()));
        mtvEndAdr.setText(String.format("目的地点:%s",getOrderHistoryDTO().getDestinationAddress()));

    }

    @OnClick({R.id.mset_yinsi, R.id.mtv_next})
    public void onClick(View v) {
        // Taps that ClickUtils marks as too fast are dropped. This runs on top of the binding's
        // own debounce.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mset_yinsi: // 选择举报原因
                openFragment(ReportReasonFragment.class);
                break;
            case R.id.mtv_next: // 举报提交
                AppLog.print("选择的照片", ConfigFormatter.format(ChoosePhotoFragment.selectLists));
                reportType(v);
                break;
            default:
                break;
        }
    }

    private void reportType(View v) {
        // reportType is only ever set from a ReportReasonFragment result, so the user must pick a
        // reason before anything is sent.
        if (TextUtils.isEmpty(reportType)) {
            MessageUtils.showShortToast("请选择报备原因");
            return;
        }
        String reportDetail = metinput.getText().toString();
        // Text that is only whitespace counts as empty, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(reportDetail.trim())) {
            MessageUtils.showShortToast("请输入详情描述");
            return;
        }

        // 拼接参数
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("reportRemark", reportDetail);
        // "files" is added only when the shared static ChoosePhotoFragment.selectLists holds
        // entries, with one File per selected path.
        if (ChoosePhotoFragment.selectLists.size() != 0) {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < ChoosePhotoFragment.selectLists.size(); i++) {
                files.add(new File(ChoosePhotoFragment.selectLists.get(i).getPath()));
            }
            params.put("files", files);
        }
        params.put("orderNo", getOrderHistoryDTO().getOrderNo());
        params.put("orderReportType", reportType);

        // 提交
        MyConverter.getInstacne().reportSubmit(params)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional<Object>>(mContextWR) {
                    @Override
                    public void onSuccess(Optional<Object> objectOptional) {
                        MessageUtils.showShortToast("订单报备成功！");
                        // Posts event code 52 with the order number to the default EventBus before
                        // closing.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(52,getOrderHistoryDTO().getOrderNo()));
                        closeFragment(ReportedDriveFragment.this);
                    }
                });
    }

    /**
     * 接受原因的返回值
     */
    @Override
    public void onBaseFragmentResult(int requestCode, Bundle resultCode) {
        super.onBaseFragmentResult(requestCode, resultCode);
        // Only request 22 with a bundle is handled. Element 0 of the "type" list is the reason
        // code and element 1 is its message.
        if(requestCode == 22&&resultCode!=null){
            List<String> reports = resultCode.getStringArrayList("type");
            reportType = reports.get(0);
            String string = reports.get(1);
            reportTxt = string;
            msetYinsi.setRightText(string);
        }
    }

    public static void closeFragment(ReportedDriveFragment reportedDriveFragment) {
        // Finishes the hosting activity instead of just popping this fragment.
        reportedDriveFragment.finishActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and the @OnClick handlers from the inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setOrderHistoryDTO(OrderHistoryDTO orderHistoryDTO) {
        this.orderHistoryDTO = orderHistoryDTO;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.reported_drive_layout, null);
    }

}
