/*
 * Shows a list of report reasons or appeal reasons, lets the user tick one, and hands that reason
 * back to the fragment that opened it. The "type" argument picks the list: 0 means report reasons
 * and 1 means appeal reasons. initView restores the last confirmed row from the static
 * chooseIndex, builds the adapter and then calls getDatas. The network callback in getDatas fills
 * datas and preselects a default reason. Tapping a row changes only instance state. Only Next,
 * once data has arrived, writes the choice back to chooseIndex, posts result 22 with [code,
 * message] and closes the fragment.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.obdator.mylibrary.utils.basebean.MBaseList;
import com.obdator.mylibrary.utils.basebean.ReportCombo;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.SoftKeyboardAdjuster;
import app.order.util.ThrottledClickListener;
import app.order.util.adapter.CommonAdapter;
import app.order.util.adapter.base.ViewHolder;
import app.rx.lifecycle.AutoDisposeUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportReasonFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.belletor.im.R.id.mrl_list)
    public RecyclerView mrlList;
    @BindView(R.id.mtv_next)
    public TextView mtvNext;
    @BindView(R.id.metinput)
    public ClearableEditTextWithIcon metinput;
    public List<ReportCombo> datas = new ArrayList<>();
    /**
     * Keeps 0 when there are no arguments. A value other than 0 or 1 leaves the title unset and
     * makes getDatas fetch nothing, so getData stays false and Next never responds.
     */
    private int TYPE; // 区别是举报还是申诉原因 0 1

    /**
     * Becomes true only after a non-null list arrives. Until then the Next handler returns early,
     * so it can never post a result with reportType still null.
     */
    public boolean getData;

    private String reportTxt;

    /**
     * 保存close时候的position
     * 初始化adapter时候的position
     */
    private int chooseIndexshow = -1;
    /**
     * Holds the code of the chosen reason. It is set by the load callback's default pick or by a
     * row tap, and it becomes element 0 of the result list.
     */
    private String reportType;

    public static ReportReasonFragment newInstance() {
        return new ReportReasonFragment();
    }


    /**
     * 保存关闭后的选中位置
     */
    public static int chooseIndex = -1;

    public static int getChooseIndex() {
        return chooseIndex;
    }

    public static void setChooseIndex(int index) {
        chooseIndex = index;
    }

    /**
     * Works like setChooseIndex but also returns the index it stored.
     */
    public static int storeChooseIndex(int index) {
        chooseIndex = index;
        return index;
    }

    /**
     * Starts one asynchronous request, picked by TYPE and tied to this fragment's lifecycle. Both
     * branches copy the result into datas, pick a default, refresh the adapter and set getData.
     */
    public final void getDatas() {
        switch (TYPE){
            case 0: //  举报原因
                MyConverter.getInstacne().reportCombo()
                        .as(AutoDisposeUtils.bindLifecycle(this))
                        .subscribe(new RxObserver<Optional<MBaseDataList<ReportCombo>>>(mContextWR) {
                            @Override
                            public void onSuccess(Optional<MBaseDataList<ReportCombo>> mBaseDataListOptional) {
                                List<ReportCombo> data = mBaseDataListOptional.get().getData();
                                if(data==null){
                                    return;
                                }
                                datas.clear();
                                datas.addAll(data);
                                // If the user taps nothing, Next returns the restored row, or the
                                // first entry when no row is restored. An empty list leaves
                                // reportType and reportTxt as they were.
                                if(datas.size()!=0){
                                    // The bounds check keeps get() from throwing. For example,
                                    // with 3 rows a restored index of 1 picks row 1, while -1 or 5
                                    // falls back to row 0.
                                    int pick = (chooseIndexshow >= 0 && chooseIndexshow < datas.size()) ? chooseIndexshow : 0;
                                    reportType = data.get(pick).getCode();
                                    reportTxt = data.get(pick).getMsg();
                                }
                                // commonAdapter is built in initView before getDatas runs, so it
                                // already exists when this callback fires.
                                commonAdapter.notifyDataSetChanged();
                                getData = true;
                            }
                        });
                break;
            case 1: //申诉原因
                MyConverter.getInstacne().appealCombo()
                        .as(AutoDisposeUtils.bindLifecycle(this))
                        .subscribe(new RxObserver<Optional<MBaseList<ReportCombo>>>(mContextWR) {
                            @Override
                            public void onSuccess(Optional<MBaseList<ReportCombo>> mBaseListOptional) {
                                List<ReportCombo> data = mBaseListOptional.get().getData();
                                if(data==null){
                                    return;
                                }
                                datas.clear();
                                datas.addAll(data);
                                if(datas.size()!=0){
                                    int pick = (chooseIndexshow >= 0 && chooseIndexshow < datas.size()) ? chooseIndexshow : 0;
                                    reportType = data.get(pick).getCode();
                                    reportTxt = data.get(pick).getMsg();
                                }
                                // Uses the same adapter as branch 0, reached through the static
                                // accessor.
                                getAdapterForRefresh(ReportReasonFragment.this).notifyDataSetChanged();
                                getData = true;
                            }
                        });
                break;
        }
    }

    /**
     * 获取commonAdapter，用于申诉原因列表的刷新
     */
    public static CommonAdapter getAdapterForRefresh(ReportReasonFragment reportReasonFragment) {
        return reportReasonFragment.commonAdapter;
    }

    @Override
    public void initView() {
        super.initView();
        // Copies the static value that survives between instances, so the row confirmed last time
        // shows as ticked and is reused as the default when data loads.
        chooseIndexshow = chooseIndex;
        metinput.setVisibility(View.GONE);
        if(getArguments()!=null){
            TYPE = getArguments().getInt("type");
        }
        switch (TYPE){
            case 0: //举报
                mtitlebar.setTitlText("报备原因");

                break;
            case 1: // 申诉
                mtitlebar.setTitlText("申诉原因");
                break;

        }
          // The adapter reads the shared datas list in place, so clearing and refilling datas
          // followed by notifyDataSetChanged is enough to redraw it.
          commonAdapter = new CommonAdapter<ReportCombo>(mContext, R.layout.item_report_reason, datas) {
            @Override
            public void convert(ViewHolder holder, ReportCombo reportType, int position) {
                holder.setText(R.id.mtv_item, reportType.getMsg());
                ImageView imageView = (ImageView) holder.getView(R.id.miv_choose);
                // Only the row whose position equals chooseIndexshow gets the ticked image, and
                // every other row gets the unticked one.
                if (position == chooseIndexshow) {
                    imageView.setBackgroundResource(com.belletor.im.R.mipmap.choosed);
                } else {
                    imageView.setBackgroundResource(com.belletor.im.R.mipmap.no_choose);
                }
                // A tap updates reportTxt, reportType and chooseIndexshow together, then redraws
                // all rows so the tick moves. The static chooseIndex stays unchanged until Next is
                // pressed.
                holder.itemView.setOnClickListener(v -> {
                    // 更新reportType 和 pos 和重绘
                    reportTxt = reportType.getMsg();
                    setReportType(ReportReasonFragment.this, reportType.getCode());
                    chooseIndexshow = position;
                    notifyDataSetChanged();
                });
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the list from scrolling vertically on its own.
                return false;
            }
        };
        mrlList.setLayoutManager(linearLayoutManager);
        mrlList.setAdapter(commonAdapter);

        mtvNext.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(!getData){
                    return;
                }
                // The order matters: element 0 is the reason code and element 1 is its message.
                // ReportedDriveFragment reads them back in that order.
                ArrayList<String> reports = new ArrayList<>();
                reports.add(getReportType(ReportReasonFragment.this));
                reports.add(getReportTxt(ReportReasonFragment.this));
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("type",reports);
                // Request code 22 is the value ReportedDriveFragment.onBaseFragmentResult checks
                // for.
                setResult(22,bundle);
                // The selection is kept only when the user confirms with Next. Leaving any other
                // way keeps the earlier static value.
                chooseIndex = chooseIndexshow;
                closeFragment(ReportReasonFragment.this);
            }
        });

        // Called last so that commonAdapter exists before any load callback can use it.
        getDatas();
    }

    public static String getReportType(ReportReasonFragment reportReasonFragment) {
        return reportReasonFragment.reportType;
    }

    /**
     * Returns the code it stored.
     */
    public static String setReportType(ReportReasonFragment reportReasonFragment, String code) {
        reportReasonFragment.reportType = code;
        return code;
    }

    public static void closeFragment(ReportReasonFragment reportReasonFragment) {
        // Closes this fragment through the base class pressBack.
        reportReasonFragment.pressBack();
    }

    public static CommonAdapter getCommonAdapter(ReportReasonFragment reportReasonFragment) {
        return reportReasonFragment.commonAdapter;
    }

    public static int setChooseIndexShow(ReportReasonFragment reportReasonFragment, int chooseIndexshow) {
        reportReasonFragment.chooseIndexshow = chooseIndexshow;
        return chooseIndexshow;
    }

    public static int getChooseIndexShow(ReportReasonFragment reportReasonFragment) {
        return reportReasonFragment.chooseIndexshow;
    }

    public static String setReportTxt(ReportReasonFragment reportReasonFragment,String str) {
        reportReasonFragment.reportTxt = str;
        return str;
    }

    public static String getReportTxt(ReportReasonFragment reportReasonFragment) {
        return reportReasonFragment.reportTxt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SoftKeyboardAdjuster.attach(mContext);
        // Fills the @BindView fields from the inflated view and keeps the Unbinder in unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        // Inflates the content layout with no parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.report_reason_layout, null);
    }
}
