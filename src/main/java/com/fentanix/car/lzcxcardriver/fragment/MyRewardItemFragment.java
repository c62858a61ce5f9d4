/*
 * Shows a paged, pull-to-refresh list of reward rows fetched from the order-history endpoint.
 * getData requests page curPage using the filter values held in FiltrateOrderHistoryFragment's
 * static fields. Before the result reaches the list, updateItemShow marks which rows start a new
 * time group, and convert shows the time label only on those rows. curPage, lastTime and itemShow
 * carry state between calls, which is why onRefresh resets curPage and lastTime before reloading.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.obdator.mylibrary.utils.basebean.OrderHistoryDTO;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

import app.order.util.MessageUtils;
import app.order.util.adapter.base.ViewHolder;

import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 我的奖励  列表
 */
public class MyRewardItemFragment extends BaseFragment {
    public static MyRewardItemFragment newInstance(int type) {
        MyRewardItemFragment newFragment = new MyRewardItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.my_reward_item_layout, null);
    }


    @BindView(R.id.mrfrv)
    public RefreshRecyclerview<OrderHistoryDTO> mrfrv;

    private int Type;


    /**
     * Maps each order number to whether its row shows the time label. Entries are added page by
     * page and never removed here, and a ConcurrentHashMap rejects a null order number.
     */
    public ConcurrentHashMap<String, Boolean> itemShow = new ConcurrentHashMap<>();
    /**
     * The next page to request; it starts at 1 and advances after every successful response,
     * including empty ones.
     */
    private int curPage = 1;
    /**
     * The time string of the last row seen. It is kept across pages, so grouping continues over a
     * page boundary.
     */
    private String lastTime = "";

    @Override
    public void initView() {
        super.initView();

        if(getArguments() != null)
            Type = getArguments().getInt("type");

        mrfrv.setupAdapter(R.layout.item_myreward, new RefreshRecyclerview.ListCallback<OrderHistoryDTO>() {
            @Override
            public void onPullDownRefresh() {
                // Leaves curPage as it is, so after a successful first load this fetches the next
                // page and appends it.
                getData();
            }


            @Override
            public void convert(ViewHolder holder, OrderHistoryDTO data, int position) {
                TextView mtvTime = (TextView) holder.getView(R.id.mtvTime);
                // Hidden by default so that a recycled holder never keeps the label of an earlier
                // row; the label also stays hidden for orders missing from itemShow.
                mtvTime.setVisibility(View.GONE);
                if (itemShow.get(data.getOrderNo()) != null) {
                    if (itemShow.get(data.getOrderNo())) {
                        mtvTime.setVisibility(View.VISIBLE);

                        mtvTime.setText(DateUtils.formatDate(data.getOrderDate(), "MM/dd ") + DateUtils.formatTime(data.getOrderDate()));
                    } else {
                        mtvTime.setVisibility(View.GONE);
                    }
                }
                holder.setText(R.id.mtvname,"全天冲单奖励");
                holder.setText(R.id.mtvContent,"完成24单奖励38元；完成30单奖励56元；完35单奖励78元。");

                TextView mtvtype = (TextView) holder.getView(R.id.mtvtype);
                mtvtype.setText("活动中");

                // Even positions get the yellow status color and odd positions grey; for example,
                // rows 0 and 2 are yellow and row 1 is grey.
                if(position %2 ==0 ) {
                    mtvtype.setTextColor(ContextCompat.getColor(mContext,com.belletor.im.R.color.appyellow) );
                } else {
                    mtvtype.setTextColor(ContextCompat.getColor(mContext,com.belletor.im.R.color.color_666666) );
                }


            }

            @Override
            public void onRefresh() {
                curPage = 1;
                // start the date grouping over for the reloaded first page
                lastTime = "";

                getData();
            }
        });
        mrfrv.startRefreshing();

    }





    /**
     * Walks the page in order. An order is marked true when its formatted date and time differ
     * from the previous row's, and lastTime is updated to it; an order with the same time is
     * marked false. For times A, A, B with lastTime empty, the orders get true, false, true, and
     * if the next page starts with B, its first order gets false.
     */
    public final void updateItemShow(List<OrderHistoryDTO> data) {
        for (int i = 0; i < data.size(); i++) {
            String time = DateUtils.formatDate(data.get(i).getOrderDate(), "MM/dd ") + DateUtils.formatTime(data.get(i).getOrderDate());

            if (time.equals(lastTime)) {
                itemShow.put(data.get(i).getOrderNo(), false);

            } else {
                itemShow.put(data.get(i).getOrderNo(), true);

                lastTime = time;
            }
        }
    }


    public final void getData() {

        // map runs before the subscriber, so itemShow is filled for every row before setData or
        // appendDatas hands the rows to convert.
        MyConverter.getInstacne()
                .orderHistoryURL(FiltrateOrderHistoryFragment.businessType, curPage,
                        FiltrateOrderHistoryFragment.flowCode,
                        FiltrateOrderHistoryFragment.isReported,
                        FiltrateOrderHistoryFragment.status,
                        FiltrateOrderHistoryFragment.beginOrderDateTime,
                        FiltrateOrderHistoryFragment.endOrderDateTime)
                .map((Function<Optional, Optional>) optional -> {
                    List<OrderHistoryDTO> data = ((MBaseDataList<OrderHistoryDTO>) optional.get()).getData();

                    updateItemShow(data);

                    return optional;
                })
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new RxObserver<Optional>() {

                    @Override
                    public void onSuccess(Optional optional) {
                        // The view may already be unbound when the response arrives; in that case
                        // the result is dropped and curPage is not advanced.
                        if(mrfrv == null) return;

                        List<OrderHistoryDTO> data = ((MBaseDataList<OrderHistoryDTO>) optional.get()).getData();
                        // On page 1 the list is replaced, and load-more is turned on only when
                        // rows came back. On later pages, an empty result shows a toast and ends
                        // paging.
                        if (curPage == 1) {
                            if (data.size() == 0)
                                mrfrv.disableLoadMore();
                            else
                                mrfrv.enableLoadMore();
                            mrfrv.setData(data);
                        } else {
                            if (data.size() == 0) {
                                MessageUtils.showShortToast("没有更多了");

                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.appendDatas(data);
                            }
                        }
                        curPage++;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the loading state once the stream completes, but only if the view
                        // is still bound.
                        if (mrfrv != null)
                            mrfrv.finishLoading();
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
