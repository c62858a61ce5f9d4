/*
 * Lists disposal records page by page and shows the appeal state of each one. initView registers
 * for events and sets up the refreshable list with a callback. Its onRefresh resets curPage to 1,
 * its onPullDownRefresh loads the next page, and initView then starts a refresh. getData requests
 * curPage, replaces or appends the rows, and advances the page. Each row's appeal detail row and
 * appeal button go through the shared clickListener, and an event with code 65 restarts the
 * refresh.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.AppealListDTO;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.order.event.EventMessage;
import app.order.util.adapter.base.ViewHolder;
import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AppealListFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mrfrv)
    public RefreshRecyclerview<AppealListDTO> mrfrv;

    /**
     * Next page to request; the value 1 means the next response replaces the whole list. Only the
     * success path of getData advances it.
     */
    private int curPage = 1;

    public static AppealListFragment newInstance() {
        return new AppealListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.appeal_list_layout, null);
    }

    @Override
    public void initView() {
        super.initView();
        eventBusRegister();
        mrfrv.setupAdapter(R.layout.item_appeal_layout, new RefreshRecyclerview.ListCallback<AppealListDTO>() {

            @Override
            public void onRefresh() {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullDownRefresh() {
                // No reset here: curPage was already advanced by the last successful load, so this
                // asks for the following page.
                getData();
            }

            @Override
            public void convert(ViewHolder holder, AppealListDTO appealListDTO, final int pos) {
                holder.setText(R.id.mtv_reason, String.format("处置原因：%s", appealListDTO.getDisposeCause()));
                ((TextView) holder.getView(R.id.mtv_content)).setText(appealListDTO.getDisposeResult());
                holder.setText(R.id.mtv_date, String.format("处置时间：%s", DateUtils.formatTime(appealListDTO.getDisposeTime(), "yyyy-MM-dd HH:mm:ss")));
                final TextView mtvTitle = holder.getView(R.id.mtv_title);
                // Only the two known disposal types get a title; a null or any other type leaves
                // the title blank.
                if (appealListDTO.getDisposeType() != null && appealListDTO.getDisposeType().equals("FREEZE")) {
                    mtvTitle.setText("冻结司机账户");
                } else if (appealListDTO.getDisposeType() != null && appealListDTO.getDisposeType().equals("BANNED")) {
                    mtvTitle.setText("封禁司机出车");
                } else {
                    mtvTitle.setText("");
                }



                // Both appeal views and the detail row start hidden and blank, and the branches
                // below only turn on what applies, so a row's final state depends only on this
                // item.
                TextView mtvAppealType =  holder.getView(R.id.mtv_appeal_type);
                mtvAppealType.setText("");
                mtvAppealType.setBackgroundResource(0);
                mtvAppealType.setVisibility(View.GONE);

                TextView mtvToappeal = holder.getView(R.id.mtv_toappeal);
                mtvToappeal.setVisibility(View.GONE);
                // The button keeps the row position and the detail row keeps the item itself;
                // clickListener reads these two tags in their different forms.
                mtvToappeal.setTag(pos);
                mtvToappeal.setOnClickListener(clickListener);

                final LinearLayout mllAppealin = holder.getView(R.id.mll_appealinfo);
                mllAppealin.setVisibility(View.GONE);
                mllAppealin.setTag(appealListDTO);
                mllAppealin.setOnClickListener(clickListener);

                if(TextUtils.isEmpty(appealListDTO.getAppealStatus())){ // 无申诉信息 显示申诉按钮
                    mtvToappeal.setVisibility(View.VISIBLE);
                }else{ // 有申诉了显示对应的申诉
                    mtvAppealType.setVisibility(View.VISIBLE);
                    mllAppealin.setVisibility(View.VISIBLE);
                    // A status other than these four leaves the badge visible with no text or
                    // background, and the detail row shown.
                    switch (appealListDTO.getAppealStatus()) {
                        case "SUCCEED": // 成功
                            mtvAppealType.setText("申诉成功");
                            mtvAppealType.setBackgroundResource(com.belletor.im.R.drawable.btn_comment);
                            break;
                        case "FAILURE":  //失败
                            mtvAppealType.setText("申诉失败");
                            mtvAppealType.setBackgroundResource(R.drawable.btn_comment_red);
                            break;
                        case "WAIT": //申诉中
                            mtvAppealType.setText("申诉中");
                            mtvAppealType.setBackgroundResource(com.belletor.im.R.drawable.btn_comment);
                            break;
                        case "TIMEOUT": // 过期
                            mtvAppealType.setText("已过期");
                            mtvAppealType.setBackgroundResource(R.drawable.btn_comment_gray);
                            // An expired appeal keeps its badge but hides the link to its details.
                            mllAppealin.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });
        mrfrv.startRefreshing();
    }

    /**
     * One throttled listener serves both clickable row views and tells them apart by view id.
     */
    public ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()) {
                case R.id.mll_appealinfo:
                    Bundle bundle = new Bundle();
                    // The appeal number becomes the "num" argument that AppealInfoFragment reads
                    // in initView.
                    bundle.putString("num", ((AppealListDTO)v.getTag()).getAppealNo());
                    openGroup(bundle, AppealInfoFragment.class);
                    break;
                case R.id.mtv_toappeal:
                    Bundle b = new Bundle();
                    // The row is looked up by the stored position in the list's current data and
                    // passed whole, so the cast needs AppealListDTO to be Serializable.
                    b.putSerializable("bean", (Serializable) mrfrv.getDatas().get((Integer) v.getTag()));
                    openGroup(b, AppealFragment.class);
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread because it touches the list view; eventBusRegister in initView
     * sets up the subscription.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            case 65:
                // mrfrv is null once the view bindings are cleared, so the event is ignored at
                // that point.
                if (mrfrv != null) {
                    mrfrv.startRefreshing();
                }
                break;
        }
    }



    public final void getData() {
        MyConverter.getInstacne().appealList(curPage)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the list's loading state when the request completes; this is
                        // skipped once the view is unbound.
                        if(mrfrv!=null)
                        mrfrv.finishLoading();
                    }

                    @Override
                    public void onSuccess(Optional o) {
                        if (mrfrv == null)
                            return;

                        // A null page returns before curPage changes, so the same page is
                        // requested again next time.
                        List list = ((MBaseDataList) o.get()).getData();
                        if (list == null)
                            return;

                        // Page 1 replaces all rows and turns load-more on only if something came
                        // back; later pages append, and an empty later page shows a toast and
                        // turns load-more off.
                        if (curPage == 1) {
                            if (list.size() == 0) {
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.enableLoadMore();
                            }
                            mrfrv.setData(list);
                        } else {
                            if (list.size() == 0) {
                                MessageUtils.showShortToast("没有更多了");
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.appendDatas(list);
                            }
                        }
                        // Example: a refresh loads page 1 with ten rows and leaves curPage at 2,
                        // so the next load asks for page 2. If that page is empty, the toast shows
                        // and curPage still moves to 3.
                        curPage++;
                    }
                });
    }


}
