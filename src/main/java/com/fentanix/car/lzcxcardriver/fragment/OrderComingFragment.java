/*
 * Shows the driver's upcoming orders for the current location in a pull-to-refresh list, and lets
 * the driver open, cancel or start serving each one. All row controls share one throttled click
 * listener. The row view carries its position as a tag, while the cancel and confirm buttons carry
 * the order object itself. Starting service runs a chain: a confirm dialog, a location check, a
 * permission check, going on duty if needed, then the pickup request. After the pickup succeeds,
 * order data is saved to preferences and the navigation screen opens. EventBus messages trigger
 * refreshes, and the datas list backs what the list shows.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.belletor.im.netty.MessageBuilder;
import com.obdator.mylibrary.utils.basebean.MBaseList;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.StriveCallbackDTO;
import com.obdator.mylibrary.utils.db.bean.dto.OrderDetailDto;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.HomeControlView;
import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

import app.order.util.ViewUtils;
import app.order.event.EventMessage;
import app.order.util.adapter.base.ViewHolder;
import app.order.util.AppPrefs;
import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.misc.DialogHelper;
import app.misc.TrackService;
import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.DialogLayer;

public class OrderComingFragment extends BaseFragment {

    @BindView(R.id.mrfrv)
    public RefreshRecyclerview<OrderDetailDto> mrfrv;
    /**
     * Backing list for the recycler. getData replaces its contents wholesale and cancelOrder
     * removes single entries, so it always mirrors the last server list minus locally cancelled
     * orders.
     */
    private List<OrderDetailDto> datas = new ArrayList<>();
    /**
     * Kept as fields so later callbacks can dismiss them: cancelOrder's onComplete closes
     * choose_info, and takeCustomerConfirmed closes takecustomerDialog.
     */
    public DialogLayer takecustomerDialog, choose_info;

    /**
     * Dispatches on view id, so it works only for views bound in convert. The buttons' tags must
     * be OrderDetailDto objects and the row's tag must be an Integer position, or the casts below
     * fail.
     */
    public ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View view) {
            switch (view.getId()) {
                case R.id.mtv_cancel:
                    choose_info = DialogHelper.showChooseInfoDialog(mContext, v1 -> cancelOrderConfirmed(view, v1), "确定", "不取消", "确定取消该订单吗?");
                    break;
                case R.id.mtv_ok:
                    takecustomerDialog = DialogHelper.showChooseInfoDialog(mContext, v -> takeCustomerConfirmed(view, v), "确定", "暂不", "确定现在去接乘客吗?");
                    break;
                case R.id.moutview:
                    Bundle bundle = new Bundle();
                    // The row tag is the adapter position, so the order is looked up in the
                    // recycler's current data. The detail screen receives it under the "info" key.
                    bundle.putSerializable("info", mrfrv.getDatas().get((Integer) view.getTag()));
                    openGroup(bundle, AppointmentOrderInfoFragment.class);
                    break;
            }
        }

        // Closes the confirm dialog before the pickup chain starts, so the dialog does not stay
        // over the permission prompt or the next screen.
        private void takeCustomerConfirmed(View view, View v) {
            if (takecustomerDialog != null) {
                takecustomerDialog.dismiss();
            }
            OrderDetailDto orderDto = (OrderDetailDto) view.getTag();
            showPickupConfirm(orderDto);
        }

        // This does not dismiss the dialog itself; cancelOrder's onComplete closes choose_info
        // once the request finishes.
        private void cancelOrderConfirmed(View view, View v) {
            OrderDetailDto orderDto = (OrderDetailDto) view.getTag();
            cancelOrder(orderDto);

        }

    };

    /**
     * Always passes isForce as true into the duty request used before pickup.
     */
    private void pickUpWithDuty(OrderDetailDto orderDto) {
        setDutyAndPickup(true, orderDto);
    }

    public static OrderComingFragment newInstance() {
        return new OrderComingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.orderhistory_fragment_layout, null);
    }

    /**
     * Sends the cancel request for this order number, tied to the fragment lifecycle so it is
     * disposed with the fragment.
     */
    public final void cancelOrder(OrderDetailDto dto) {
        MyConverter.getInstacne().driverCancelOrder(dto.getOrderNo())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>(mContextWR) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (choose_info != null) {
                            choose_info.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Optional data) {
                        if (mrfrv == null) {
                            return;
                        }
                        // Removes the same object that was bound to the button, so only the
                        // cancelled row disappears and no reload is needed.
                        datas.remove(dto);
                        mrfrv.setData(datas);
                        MessageUtils.showShortToast("订单取消成功！");
                    }
                });

    }

    /**
     * Makes sure the driver is on duty before pickup. If the stored duty status says on duty,
     * pickup goes straight through. Otherwise the duty request is sent with the current position
     * and address, and pickup runs only after it succeeds.
     */
    public final void setDutyAndPickup(boolean isForce, OrderDetailDto dto) {
        if (AppPrefs.onDutyStatus(null)) {
            pickUpCustomer(dto);
            return;
        }
        // The location is read several times below, so a null check here prevents failures when
        // building the duty request.
        if (APP.updateLocation(null) == null) {
            MessageUtils.showShortToast("请检查手机定位");
            return;
        }
        MyConverter.getInstacne().ondutyStatus(isForce, APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude(), APP.updateLocation(null).getAddrStr(), true)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>(mContextWR) {
                    @Override
                    public void onSuccess(Optional data) {
                        pickUpCustomer(dto);
                    }
                });
    }

    /**
     * Runs on the main thread because each branch touches the list or shows a toast. Codes 12 and
     * 72 start a refresh through the list's own refresh, and codes 27 and 39 call getData
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            case 12:
                if (mrfrv != null) {
                    mrfrv.startRefreshing();
                }
                break;
            case 14:
                // Reloads only when the payload's strive status is true and the view is still
                // bound; the payload must be a StriveCallbackDTO or the cast fails.
                if (((StriveCallbackDTO) event.getData()).isStrive_status() && mrfrv != null) {
                    getData();
                }
                break;
            case 27:
            case 39:
                getData();
                break;
            // Same refresh as code 12, but also shows the cancel-success toast. It returns early
            // once the view is unbound.
            case 72:
                if (mrfrv == null) {
                    return;
                }
                mrfrv.startRefreshing();
                MessageUtils.showShortToast("订单取消成功！");
                break;
        }
    }

    /**
     * Expects the caller to have checked that the location is non-null, since the address and
     * coordinates are read here without a check.
     */
    public final void pickUpCustomer(OrderDetailDto dto) {
        MyConverter.getInstacne().picKupCustomer(dto.getOrderNo(), APP.updateLocation(null).getAddrStr(), APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>(mContextWR) {
                    @Override
                    public void onSuccess(Optional data) {
                        OrderAssignDTO.PriceCalRule rule;
                        // When an empty-price rule is present, the DTO list from
                        // getEmptyPriceRuleDtos is copied into it. rule is the same object as
                        // dto.getPriceRule(), so setPriceRule stores it back unchanged and the
                        // stored rule carries the copied list.
                        if (dto.getPriceRule().getEmptyPriceRule() != null) {
                            rule = dto.getPriceRule();
                            rule.setEmptyPriceRule(dto.getPriceRule().getEmptyPriceRuleDtos());
                            dto.setPriceRule(rule);
                        }
                        AppPrefs.priceCalRule(dto.getPriceRule(), true);
                        OrderAssignDTO bean = MessageBuilder.toOrderAssignDTO(dto);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", bean);
                        AppPrefs.orderAssign(bean);
                        // Stores the driver's share instead of the commission rate; for example, a
                        // commission of 0.2 is saved as 0.8.
                        AppPrefs.commission(1 - dto.getCommission());
                        // Replaces the stored flow-code map with one entry for this order, keyed
                        // by order number.
                        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
                        map.put(dto.getOrderNo(), dto.getFlowCode());
                        AppPrefs.flowCode(map);
                        // Preferences are written before navigation so the navigation screen can
                        // read the active order, rule and commission. The same bean is also passed
                        // in the bundle.
                        openGroup(bundle, DriveringNavFragment.class);
                        // Announces the started order by its number with event code 25.
                        EventBus.getDefault().post(new EventMessage<String>(25, bean.getOrder_no()));
                    }
                });

    }

    /**
     * The location is checked before the permission prompt, because pickUpCustomer later reads it
     * without a null check.
     */
    public final void showPickupConfirm(OrderDetailDto bean) {
        if (APP.updateLocation(null) == null) {
            MessageUtils.showShortToast("请检查手机定位");
            return;
        }
        HomeControlView.checkLocationPermission(mContext, () -> pickUpWithDuty(bean));
    }

    /**
     * 获取数据
     */
    public final void getData() {
        // Ends the refresh spinner even on this early return, so the list does not stay stuck in
        // the loading state.
        if (APP.updateLocation(null) == null) {
            MessageUtils.showShortToast("请检查手机定位");
            mrfrv.finishLoading();
            return;
        }
        MyConverter.getInstacne().toBeServed(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mrfrv != null) {
                            mrfrv.finishLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Optional data) {
                        if (mrfrv == null) {
                            return;
                        }
                        // The response payload is assumed to be an MBaseList of orders; any other
                        // type fails this unchecked cast.
                        MBaseList<OrderDetailDto> baseList = (MBaseList<OrderDetailDto>) data.get();
                        List<OrderDetailDto> lists = baseList.getData();
                        // Clear then addAll keeps the same list instance that cancelOrder later
                        // removes from.
                        datas.clear();
                        datas.addAll(lists);
                        mrfrv.setData(datas);
                    }
                });

    }

    @Override
    public void initView() {
        super.initView();
        eventBusRegister();
        // onRefresh loads data from the server. Pull-down only stops the loading indicator, and
        // loading more is turned off below, so the list shows one full page from getData.
        mrfrv.setupAdapter(R.layout.item_order_coming, new RefreshRecyclerview.ListCallback<OrderDetailDto>() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onPullDownRefresh() {
                if (mrfrv != null) {
                    mrfrv.finishLoading();
                }
            }

            @Override
            public void convert(ViewHolder holder, OrderDetailDto bean, int position) {
                View itemView = holder.getView(R.id.moutview);
                // The position is stored as the tag because the row click looks the order up by
                // index in getDatas.
                itemView.setTag(position);
                itemView.setOnClickListener(clickListener);
                TextView mtv_cancel = (TextView) holder.getView(R.id.mtv_cancel);
                TextView mtv_ok = (TextView) holder.getView(R.id.mtv_ok);
                ViewUtils.applyStyle(mtv_cancel);
                ViewUtils.applyStyle(mtv_ok);
                // Both buttons carry the order object, which the listener reads back for cancel
                // and pickup.
                mtv_cancel.setTag(bean);
                mtv_ok.setTag(bean);
                mtv_cancel.setOnClickListener(clickListener);
                mtv_ok.setOnClickListener(clickListener);
                holder.setText(R.id.mtv_price, String.format("%s元", bean.getEstimateDriverIncom().doubleValue()));
                holder.setText(R.id.mtv_start_adr, String.format("出发地点：%s", bean.getStartAddr()));
                holder.setText(R.id.mtv_end_adr, String.format("目的地点：%s", bean.getEndAddr()));
                // The departure time is in seconds; multiplying by 1000L gives milliseconds as a
                // long, so 1700000000 becomes 1700000000000 without int overflow.
                holder.setText(R.id.mtv_starttime, DateUtils.format(bean.getDepartureTime() * 1000L, "MM月dd日 HH:mm"));
                holder.setText(R.id.mtv_today_moneyinfo, TrackService.formatDistance(bean.getDistanceMe()));
                holder.setText(R.id.mtv_distance, String.format("全程%s", TrackService.formatDistance(bean.getDriverMetre())));
                TextView ordername = (TextView) holder.getView(R.id.mtv_ordrername);
                ordername.setText(OrderPriceUtil.serviceTypeToText(bean.getOrderType()));

            }
        });
        // Starts the first load right after the adapter is set up, which reaches getData through
        // onRefresh.
        mrfrv.startRefreshing();
        mrfrv.disableLoadMore();
    }
}
