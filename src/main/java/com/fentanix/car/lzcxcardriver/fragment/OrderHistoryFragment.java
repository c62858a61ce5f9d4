/*
 * Shows a paged list of the driver's past orders. Each page is fetched with the filter values held
 * in static fields of FiltrateOrderHistoryFragment, and those filters are reset each time the view
 * is set up. getData requests page curPage: page 1 replaces the list, later pages are appended,
 * and curPage then advances. The list callbacks reset or keep curPage before calling getData.
 * EventBus messages close the filter dialog, force a refresh, or mark one order as reported.
 * Tapping a row opens OrderInfoFragment for that order.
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
import com.obdator.mylibrary.utils.basebean.MBaseDataList;
import com.obdator.mylibrary.utils.basebean.OrderHistoryDTO;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;
import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.order.util.adapter.base.ViewHolder;
import app.rx.lifecycle.AutoDisposeUtils;
import app.common.util.DateUtils;
import app.misc.DialogHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.DialogLayer;

/**
 * 订单历史
 */
public class OrderHistoryFragment extends BaseFragment {
    /**
     * Holds the loaded orders. Both the row click listener and convert read entries from
     * getDatas() by adapter position, so that list is the single source of row data.
     */
    @BindView(R.id.mrfrv)
    public RefreshRecyclerview<OrderHistoryDTO> mrfrv;
    @BindView(R.id.mll_filtrate)//筛选
    public LinearLayout mllFiltrate;
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    /**
     * Set from the "type" argument in initView. It picks what the filter area does: 1 opens the
     * filter dialog, 2 calls OpenDialog(8), and any other value does nothing.
     */
    private int type = 0;

    /**
     * Assigned only when the type 1 filter dialog is shown. Event codes 5 and 44 dismiss it, and
     * the null checks cover the case where it was never opened.
     */
    public DialogLayer dialogLayer;//弹窗
    /**
     * Read from the "reward" argument, which newInstance never puts, so it stays false unless the
     * caller adds it. When true, initView turns on pure scroll mode, hides the filter bar and
     * shows the title bar.
     */
    private boolean isReward;
    public ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            // The clicked view's tag is the Integer position set in convert. It must still index
            // the current list, or get() will throw.
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", mrfrv.getDatas().get((int) v.getTag()).getOrderNo());
            bundle.putBoolean("report", mrfrv.getDatas().get((int) v.getTag()).isReported());
            bundle.putString("status", mrfrv.getDatas().get((int) v.getTag()).getOrderStatus());
            openGroup(bundle, OrderInfoFragment.class);
        }
    };

    public static OrderHistoryFragment newInstance(int type) {
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.ordering_fragment_layout, null);
    }

    //EventBus消息回调消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage msg) {
        // Code 5 closes the dialog, 44 closes it and refreshes, 12 only refreshes, and 52 flags
        // one order. Any other code is ignored.
        switch (msg.getCode()) {
            case 5:
                if (dialogLayer != null) dialogLayer.dismiss();
                break;
            case 44:
                if (dialogLayer != null) dialogLayer.dismiss();
                if (mrfrv != null) mrfrv.startRefreshing();
                break;
            case 12:
                if (mrfrv != null) mrfrv.startRefreshing();
                break;
            case 52://标记订单已上报
                String orderNo = msg.getContent();
                // An empty order number or an unbound list ends handling early, before the list is
                // searched.
                if (TextUtils.isEmpty(orderNo)) return;
                if (mrfrv == null) return;
                // Linear scan that stops at the first matching order. The list is redrawn even
                // when no order matches.
                for (int i = 0; i < mrfrv.getDatas().size(); i++) {
                    if (mrfrv.getDatas().get(i).getOrderNo().equals(orderNo)) {
                        mrfrv.getDatas().get(i).setReported(true);
                        break;
                    }
                }
                mrfrv.notifyDataChanged();
                break;
        }
    }

    /**
     * The next page to request. It is set back to 1 by onRefresh and goes up after each successful
     * response, even an empty one.
     */
    private int curPage = 1;//开始第一页

    public final void getData() {
        // Every filter argument is read from FiltrateOrderHistoryFragment's static fields at call
        // time, so changes made in the filter screen apply to the next request. Binding to this
        // fragment's lifecycle drops the response if the fragment goes away.
        MyConverter.getInstacne().orderHistoryURL(FiltrateOrderHistoryFragment.businessType, curPage,
                FiltrateOrderHistoryFragment.flowCode, FiltrateOrderHistoryFragment.isReported,
                FiltrateOrderHistoryFragment.status, FiltrateOrderHistoryFragment.beginOrderDateTime,
                FiltrateOrderHistoryFragment.endOrderDateTime)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional<MBaseDataList<OrderHistoryDTO>>>() {
                    @Override
                    public void onSuccess(Optional<MBaseDataList<OrderHistoryDTO>> data) {
                        // The view may already be unbound when the response arrives.
                        if (mrfrv == null) return;
                        List<OrderHistoryDTO> orderHistoryDTOList = data.get().getData();
                        // Page 1 replaces everything. An empty first page turns load-more off, and
                        // a non-empty one turns it back on after an earlier empty result.
                        if (curPage == 1) {
                            if (orderHistoryDTOList.size() == 0) {
                                mrfrv.disableLoadMore();//禁用上拉加载更多
                            } else {
                                mrfrv.enableLoadMore();//启用上拉加载更多
                            }
                            mrfrv.setData(orderHistoryDTOList);
                        } else {
                            // An empty later page means the end: a toast is shown and load-more is
                            // turned off.
                            if (orderHistoryDTOList.size() == 0) {//没有更多数据了
                                MessageUtils.showShortToast("没有更多了");
                                mrfrv.disableLoadMore();
                            } else {

                                mrfrv.appendDatas(orderHistoryDTOList);
                            }

                        }

                        // Example: a refresh loads page 1, and curPage becomes 2. The next pull-up
                        // asks for page 2, and curPage becomes 3.
                        curPage++;
                    }

                    @Override
                    public void onComplete() {
                        // The refresh and loading indicators are stopped here, not in onSuccess.
                        super.onComplete();
                        if (mrfrv != null) {//完成刷新与加载
                            mrfrv.finishLoading();
                        }
                    }
                });
    }


    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            isReward = getArguments().getBoolean("reward", false);
        }
        //筛选条件重置
        FiltrateOrderHistoryFragment.businessType.clear();
        FiltrateOrderHistoryFragment.flowCode.clear();
        FiltrateOrderHistoryFragment.isReported = null;//是否上报数据
        FiltrateOrderHistoryFragment.status.clear();
        FiltrateOrderHistoryFragment.beginOrderDateTime = 0L;
        FiltrateOrderHistoryFragment.endOrderDateTime = 0L;
        type = getArguments().getInt("type");
        eventBusRegister();//注册EventBus
        mrfrv.setupAdapter(R.layout.item_order_historys, new RefreshRecyclerview.ListCallback<OrderHistoryDTO>() {
            @Override
            public void convert(ViewHolder holder, OrderHistoryDTO orderHistoryDTO, int position) {
                // This position tag is what clickListener reads to find the row's order.
                holder.itemView.setTag(position);//设置位置
                holder.getView(R.id.itemview).setTag(position);
                holder.getView(R.id.itemview).setOnClickListener(clickListener);
                //订单来源
                TextView mtvSource = (TextView) holder.getView(R.id.mtv_source);
                mtvSource.setVisibility(TextUtils.isEmpty(orderHistoryDTO.getFlowName()) ? View.GONE : View.VISIBLE);
                mtvSource.setText(orderHistoryDTO.getFlowName());
                // The default background is set first, so a recycled row never keeps another
                // source's background. The first name match in the chain below wins.
                mtvSource.setBackgroundResource(R.drawable.shap_laiyuan_baidu);
                if (!TextUtils.isEmpty(orderHistoryDTO.getFlowName())) {
                    if (orderHistoryDTO.getFlowName().contains("滴滴")) {
                        mtvSource.setBackgroundResource(R.drawable.shap_laiyuan_didi);
                    } else if (orderHistoryDTO.getFlowName().contains("百度")) {
                        mtvSource.setBackgroundResource(R.drawable.shap_laiyuan_baidu);
                    } else if (orderHistoryDTO.getFlowName().contains("花小猪")) {
                        mtvSource.setBackgroundResource(R.drawable.shap_laiyuan_hxz);
                    } else if (orderHistoryDTO.getFlowName().contains("航旅")) {
                        mtvSource.setBackgroundResource(R.drawable.shap_laiyuan_hlzh);
                    } else if (orderHistoryDTO.getFlowName().contains("腾讯")) {
                        mtvSource.setBackgroundResource(R.drawable.shap_laiyuan_hxz);
                    }
                }
                holder.setText(R.id.mtv_time, DateUtils.formatDate(orderHistoryDTO.getOrderDate(), "MM月dd日 HH:mm"));
                holder.setText(R.id.mtv_start_adr, "出发地点：" + orderHistoryDTO.getStartAddress());
                holder.setText(R.id.mtv_end_adr, "目的地点：" + orderHistoryDTO.getDestinationAddress());
                holder.setText(R.id.mtv_price, orderHistoryDTO.getAmount() + "元");
                TextView mtvStatus = (TextView) holder.getView(R.id.mtv_status);
                mtvStatus.setText(OrderPriceUtil.orderStatusToText(orderHistoryDTO.getOrderStatus()));
                // CANCELED and WAITING_PAYMENT get their own backgrounds. Every other status gets
                // the ok background.
                if (orderHistoryDTO.getOrderStatus().equals("CANCELED")) {
                    mtvStatus.setBackgroundResource(R.drawable.shap_order_cancel);
                } else if (orderHistoryDTO.getOrderStatus().equals("WAITING_PAYMENT")) {
                    mtvStatus.setBackgroundResource(R.drawable.shap_order_waitpay);
                } else {
                    mtvStatus.setBackgroundResource(R.drawable.shap_order_ok);
                }
                // The reported mark comes from the list entry that event 52 updates, so
                // notifyDataChanged shows the change.
                holder.getView(R.id.mtv_sign).setVisibility(mrfrv.getDatas().get(position).isReported() ? View.VISIBLE
                        : View.GONE);
                ((TextView) holder.getView(R.id.mtv_type)).setText(OrderPriceUtil.serviceTypeToText(orderHistoryDTO.getBusinessType()));
            }

            @Override
            public void onRefresh() {
                // A full refresh starts again at page 1, so the response replaces the list.
                curPage = 1;
                getData();
            }

            @Override
            public void onPullDownRefresh() {
                // curPage is left as it is, so this fetches the next page and appends it.
                getData();
            }
        });
        mllFiltrate.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                switch (type) {
                    case 1:
                        dialogLayer = DialogHelper.showOrderHistoryFilterDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        break;
                    case 2:
                        OpenDialog(8);
                        break;
                }
            }
        });
        // The first load runs after the adapter is set up, with curPage still at its initial value
        // of 1.
        getData();
        if (isReward) {
            mrfrv.enablePureScrollMode();
            mllFiltrate.setVisibility(View.GONE);
            mtitlebar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view. mrfrv, mllFiltrate and mtitlebar are
        // used without null checks in initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
