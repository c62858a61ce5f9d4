/*
 * Lists the driver's orders for reporting, one page at a time. The filter values come from static
 * fields of FiltrateOrderReportFragment, and initView resets them before the first refresh.
 * getData requests the current page, then either replaces or appends the list rows, and advances
 * curPage after each success. Each row shows the source, time, addresses, amount, status and a
 * reported mark; tapping an unreported row opens ReportedDriveFragment with that order. Event bus
 * messages either reload the list (code 51) or mark one order as reported (code 52).
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.order.util.adapter.base.ViewHolder;

import app.order.event.EventMessage;
import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.DialogLayer;

/**
 * 订单报备列表
 */

public class OrderReportListFragment extends BaseFragment {

    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mrfrv)
    public RefreshRecyclerview<OrderHistoryDTO> mrfrv;


    /**
     * Next page to request, starting at 1. A refresh resets it to 1, and every successful load
     * increases it, including a load that returns no rows.
     */
    private int curPage = 1;

    /**
     * Dismissed on event code 51 when it has been set.
     */
    public DialogLayer dialogLayer;


    public static OrderReportListFragment newInstance() {
        return new OrderReportListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.order_report_list_layout, null);
    }

    /**
     * Runs on the main thread, so it can change the list. Code 51 closes the dialog if one is set
     * and restarts the list refresh. Code 52 carries an order number in its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            case 51:
                if (dialogLayer != null) {
                    dialogLayer.dismiss();
                }
                if (mrfrv != null) {
                    mrfrv.startRefreshing();
                }
                break;
            case 52:
                String orderNo = event.getContent();
                // An empty order number or an unbound list leaves the rows unchanged.
                if (TextUtils.isEmpty(orderNo)) {
                    return;
                } else {
                    if (this.mrfrv == null) {
                        return;
                    }
                    // Only the first row with a matching order number is flagged, and the list is
                    // redrawn even when no row matched.
                    for (int i = 0; i < this.mrfrv.getDatas().size(); i++) {
                        if (this.mrfrv.getDatas().get(i).getOrderNo().equals(orderNo)) {
                            mrfrv.getDatas().get(i).setReported(true);
                            break;
                        }
                    }
                    this.mrfrv.notifyDataChanged();
                }
                break;
        }
    }

    /**
     * Requests page curPage with the current filters. On page 1, the rows replace the list, and
     * load-more is enabled only if rows came back. On a later page, an empty result shows a toast
     * and stops load-more; otherwise the rows are appended. Example: a refresh loads 10 rows and
     * curPage becomes 2; the next load returns none, so the toast shows and curPage becomes 3.
     */
    public final void getData() {
        MyConverter.getInstacne()
                .orderReportList(
                        FiltrateOrderReportFragment.businessType,
                        curPage,
                        FiltrateOrderReportFragment.flowCode,
                        FiltrateOrderReportFragment.isReported,
                        FiltrateOrderReportFragment.status,
                        FiltrateOrderReportFragment.beginOrderDateTime,
                        FiltrateOrderReportFragment.endOrderDateTime)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The list may already be unbound when the request finishes, so it is
                        // checked before the loading indicator is stopped.
                        if (mrfrv != null) {
                            mrfrv.finishLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Optional o) {
                        // The reply is ignored once the list has been unbound, and curPage is not
                        // advanced in that case.
                        if (OrderReportListFragment.this.mrfrv == null) {
                            return;
                        }
                        List<OrderHistoryDTO> data = ((MBaseDataList<OrderHistoryDTO>) o.get()).getData();
                        if (curPage == 1) {
                            if (data.size() == 0) {
                                mrfrv.disableLoadMore();
                            } else {
                                mrfrv.enableLoadMore();
                            }
                            // 首次加载
                            mrfrv.setData(data);
                        } else {
                            if (data.size() == 0) {
                                // 如果没有数据则关闭加载，并弹出Toast
                                MessageUtils.showShortToast("没有更多了");
                                mrfrv.disableLoadMore();
                            } else {
                                // 如果还有数据则追加数据
                                mrfrv.appendDatas(data);
                            }
                        }
                        curPage++;
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();

        // The filters are static fields and keep their values between visits, so they are cleared
        // here so that each visit starts without filters.
        FiltrateOrderReportFragment.businessType.clear();
        FiltrateOrderReportFragment.flowCode.clear();
        FiltrateOrderReportFragment.isReported = null;
        FiltrateOrderReportFragment.status.clear();
        FiltrateOrderReportFragment.beginOrderDateTime = 0L;
        FiltrateOrderReportFragment.endOrderDateTime = 0L;

        eventBusRegister();

        // Sets up the row layout and callbacks: onRefresh goes back to page 1, while
        // onPullDownRefresh loads from the current curPage without resetting it.
        mrfrv.setupAdapter(R.layout.item_order_historys, new RefreshRecyclerview.ListCallback<OrderHistoryDTO>() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullDownRefresh() {
                getData();
            }

            @Override
            public void convert(ViewHolder holder, OrderHistoryDTO data, int position) {
                // The row position is stored as the tag so the shared clickListener can find the
                // data for the tapped row.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(clickListener);
                TextView mtv_source = (TextView) holder.getView(R.id.mtv_source);
                mtv_source.setVisibility(TextUtils.isEmpty(data.getFlowName()) ? View.GONE : View.VISIBLE);
                mtv_source.setText(data.getFlowName());
                // shap_laiyuan_baidu is the default background; a source name containing one of
                // the listed keywords replaces it, and two of those keywords share
                // shap_laiyuan_hxz.
                mtv_source.setBackgroundResource(R.drawable.shap_laiyuan_baidu);
                if (!TextUtils.isEmpty(data.getFlowName())) {
                    if (data.getFlowName().contains("滴滴")) {
                        mtv_source.setBackgroundResource(R.drawable.shap_laiyuan_didi);
                    } else if (data.getFlowName().contains("百度")) {
                        mtv_source.setBackgroundResource(R.drawable.shap_laiyuan_baidu);
                    } else if (data.getFlowName().contains("花小猪")) {
                        mtv_source.setBackgroundResource(R.drawable.shap_laiyuan_hxz);
                    } else if (data.getFlowName().contains("航旅")) {
                        mtv_source.setBackgroundResource(R.drawable.shap_laiyuan_hlzh);
                    } else if (data.getFlowName().contains("腾讯")) {
                        mtv_source.setBackgroundResource(R.drawable.shap_laiyuan_hxz);
                    }
                }

                holder.setText(R.id.mtv_time, DateUtils.formatDate(data.getOrderDate(), "MM月dd日 HH:mm"));
                holder.setText(R.id.mtv_start_adr, "出发地点：" + data.getStartAddress());
                holder.setText(R.id.mtv_end_adr, "目的地点：" + data.getDestinationAddress());
                holder.setText(R.id.mtv_price, data.getAmount() + "元");

                TextView mtv_status = (TextView) holder.getView(R.id.mtv_status);
                mtv_status.setText(OrderPriceUtil.orderStatusToText(data.getOrderStatus()));

                // Picks the status background: CANCELED, WAITING_PAYMENT and NO_START each have
                // their own shape, and every other status uses shap_order_ok.
                if (data.getOrderStatus().equals("CANCELED")) {
                    mtv_status.setBackgroundResource(R.drawable.shap_order_cancel);
                } else if (data.getOrderStatus().equals("WAITING_PAYMENT")) {
                    mtv_status.setBackgroundResource(R.drawable.shap_order_waitpay);
                } else if (data.getOrderStatus().equals("NO_START")) {
                    mtv_status.setBackgroundResource(R.drawable.shap_order_nostart);
                } else {
                    mtv_status.setBackgroundResource(R.drawable.shap_order_ok);
                }

                // The reported mark is read from the list's own data at this position.
                holder.getView(R.id.mtv_sign).setVisibility(mrfrv.getDatas().get(position).isReported() ? View.VISIBLE : View.GONE);
                ((TextView) holder.getView(R.id.mtv_type)).setText(OrderPriceUtil.serviceTypeToText(data.getBusinessType()));
            }
        });

        // The title bar's right button calls OpenDialog with 10.
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                OpenDialog(10);
            }
        });

        // Starts the first load after the filters and the adapter have been set up.
        mrfrv.startRefreshing();
    }

    /**
     * Shared by all rows; it reads the position from the tag set in convert. A reported row only
     * gets a toast, and any other row opens ReportedDriveFragment with that row's order under
     * "bean".
     */
    public ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            int position = (int) v.getTag();
            if (mrfrv.getDatas().get(position).isReported()) {
                MessageUtils.showShortToast("该订单已经报备过");
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) mrfrv.getDatas().get(position));
                openGroup(bundle, ReportedDriveFragment.class);
            }

        }
    };
}
