/*
 * Shows a booked order's details to a driver, draws the driving route between the order's start
 * and end points on the base fragment's Baidu map, and lets the driver slide to start the pickup.
 * initView reads the order from the "info" argument and fills the views. It wires the call button,
 * slide bar and title-bar menu, registers for EventBus, then shows a loading indicator and starts
 * a route search whose result arrives in onGetDrivingRouteResult. Sliding runs a location check,
 * an on-duty report when needed and a pickup report; on success the order is saved to preferences,
 * the navigation fragment opens and the activity finishes. The menu can open a report screen, copy
 * the order number or cancel the order.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.belletor.im.R;
import com.belletor.im.netty.MessageBuilder;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.OrderHistoryDTO;
import com.obdator.mylibrary.utils.db.bean.dto.OrderDetailDto;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment;
import com.fentanix.car.lzcxcardriver.view.SlideControlView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.order.AppLog;
import app.order.event.EventMessage;
import app.driver.base.common.util.ProgressHelper;
import app.order.base.core.util.ClipboardUtils;
import app.order.util.AppPrefs;
import app.order.util.BitmapUtils;
import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.common.util.DateUtils;
import app.misc.DialogHelper;
import app.misc.TrackService;
import app.driver.base.core.ui.overlay.RouteOverlay;
import app.widget.OrderMoreMenuPopup;
import app.rx.lifecycle.AutoDisposeUtils;
import app.common.util.ConfigFormatter;
import app.util.DensityUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.DialogLayer;

/**
 * 预约单详情
 */
public class AppointmentOrderInfoFragment extends BaiDuMapBaseFragment implements OnGetRoutePlanResultListener {

    /**
     * Copied from the order in initView; Event compares against it and the menu uses it, and both
     * ignore it while it is empty.
     */
    private String orderNo;
    public OrderDetailDto bean;
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mtv_title)
    public TextView mtvTitle;
    @BindView(com.galrifen.trip.driver.R.id.mtv_ordertime)
    public TextView mtvOrdertime;
    @BindView(com.galrifen.trip.driver.R.id.mv_line1)
    public View mvLine1;
    @BindView(com.galrifen.trip.driver.R.id.mv_3)
    public View mv3;
    @BindView(com.galrifen.trip.driver.R.id.mtv_start_adr)
    public TextView mtvStartAdr;
    @BindView(com.galrifen.trip.driver.R.id.mv_4)
    public View mv4;
    @BindView(com.galrifen.trip.driver.R.id.mtv_end_adr)
    public TextView mtvEndAdr;
    @BindView(com.galrifen.trip.driver.R.id.mvline)
    public View mvline;
    @BindView(com.galrifen.trip.driver.R.id.mv_todaohang)
    public View mvTodaohang;
    @BindView(com.galrifen.trip.driver.R.id.mll_call)
    public LinearLayout mllCall;
    @BindView(com.galrifen.trip.driver.R.id.mcv_order_info)
    public CardView mcvOrderInfo;
    @BindView(com.galrifen.trip.driver.R.id.mIVSlideBar)
    public SlideControlView mIVSlideBar;
    @BindView(com.galrifen.trip.driver.R.id.mtv_info1)
    public TextView mtvInfo1;
    @BindView(com.galrifen.trip.driver.R.id.mtv_info2)
    public TextView mtvInfo2;
    @BindView(com.galrifen.trip.driver.R.id.mtv_info3)
    public TextView mtvInfo3;
    @BindView(com.galrifen.trip.driver.R.id.mtv_info4)
    public TextView mtvInfo4;

    /**
     * Start and end marker icons built in initMarkerIcons, returned by DrivingRouteOverlay and
     * recycled in onDestroy.
     */
    private BitmapDescriptor bpd_start;
    private BitmapDescriptor bpd_end;

    /**
     * Set by Event when a type 52 message names this order; once true, menu item 2 shows a toast
     * instead of opening the report screen. It is held only in memory for this instance.
     */
    public boolean report;

    public static AppointmentOrderInfoFragment newInstance() {
        return new AppointmentOrderInfoFragment();
    }

    /**
     * EventBus接收方法
     *
     * @param msg EventMassage bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage msg) {
        // Only type 52 is handled; its data must be a non-empty order number equal to this
        // fragment's orderNo, so a message for another order leaves report unchanged.
        if (msg.getType() == 52) {
            String orderNo = (String) msg.getData();
            if (TextUtils.isEmpty(orderNo)) return;
            if (!TextUtils.isEmpty(this.orderNo) && this.orderNo.equals(orderNo)) {
                report = true;
            }
        }
    }

    /**
     * Confirmation dialog from menu item 4, kept so cancelOrder's completion callback can dismiss
     * it.
     */
    public DialogLayer choose_info;

    public final void cancelOrder() {
        // The cancel request is bound to this fragment through AutoDisposeUtils and reports
        // through RxObserver callbacks.
        MyConverter.getInstacne().driverCancelOrder(bean.getOrderNo())
                .as(AutoDisposeUtils.autoDisposer(this)).subscribe(new RxObserver<Optional>(mContextWR) {
            @Override
            public void onComplete() {
                // Dismisses the confirmation dialog once the request completes, before the base
                // completion handling runs.
                if (choose_info != null) {
                    choose_info.dismiss();
                }
                super.onComplete();
            }

            @Override
            public void onSuccess(Optional o) {
                // Posts a type 72 message for other subscribers, then closes the hosting activity.
                EventBus.getDefault().post(new EventMessage(72));
                finishActivity();
            }
        });
    }

    /**
     * 上报
     */
    public final void goOnDuty(boolean isOnDuty, OrderDetailDto orderDetailDto) {
        // When the stored duty status is already on, no status report is sent and the pickup
        // report goes out directly.
        if (AppPrefs.onDutyStatus(null)) {
            //直接去接人
            pickUpCustomer(orderDetailDto);
            return;
        }

        // The status report needs a location; without one only a toast is shown and nothing is
        // sent.
        if (APP.updateLocation(null) == null) {
            MessageUtils.showShortToast("请检查手机定位");
            return;
        }

        // Reports duty status with the current latitude, longitude and address; the pickup report
        // runs only after this succeeds, so a failed status call sends no pickup.
        MyConverter.getInstacne()
                .ondutyStatus(isOnDuty, APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude(), APP.updateLocation(null).getAddrStr(), true)
                .as(AutoDisposeUtils.autoDisposer(this))
                .subscribe(new RxObserver<Optional>(mContextWR) {
                    @Override
                    public void onSuccess(Optional bean) {
                        pickUpCustomer(orderDetailDto);
                    }
                });
    }

    /**
     * 上报接人
     */
    public final void pickUpCustomer(OrderDetailDto orderDetailDto) {
        // Reads the location again without a null check, so callers must already have confirmed a
        // location, as checkLocationThenGoOnDuty and goOnDuty do.
        MyConverter.getInstacne()
                .picKupCustomer(orderDetailDto.getOrderNo(), APP.updateLocation(null).getAddrStr(), APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude())
                .as(AutoDisposeUtils.autoDisposer(this)).subscribe(new RxObserver<Optional>(mContextWR) {
            @Override
            public void onSuccess(Optional bean) {
                // When the price rule has an empty-price rule, that rule is set from
                // getEmptyPriceRuleDtos on the same rule object before the rule is saved.
                if (orderDetailDto.getPriceRule().getEmptyPriceRule() != null) {
                    OrderAssignDTO.PriceCalRule priceCalRule = orderDetailDto.getPriceRule();
                    priceCalRule.setEmptyPriceRule(orderDetailDto.getPriceRule().getEmptyPriceRuleDtos());
                    orderDetailDto.setPriceRule(priceCalRule);
                }

                // The order is then converted to an OrderAssignDTO, which is both stored in
                // preferences and passed to the next screen under the key "info".
                AppPrefs.priceCalRule(orderDetailDto.getPriceRule(), true);
                OrderAssignDTO orderAssignDTO = MessageBuilder.toOrderAssignDTO(orderDetailDto);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", orderAssignDTO);

                //保存订单信息
                AppPrefs.orderAssign(orderAssignDTO);

                // Stores one minus the order's commission; for a commission of 0.2 the stored
                // value is 0.8.
                AppPrefs.commission(1 - orderDetailDto.getCommission());
                //保存flowCode
                ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<>();
                // The map holds a single entry: this order's number mapped to its flow code.
                hashMap.put(orderDetailDto.getOrderNo(), orderDetailDto.getFlowCode());
                AppPrefs.flowCode(hashMap);

                // Opens the navigation fragment with the converted order, posts type 25 carrying
                // the order number, then finishes this activity.
                openGroup(bundle, DriveringNavFragment.class);
                //发送通知
                EventBus.getDefault().post(new EventMessage(25, orderAssignDTO.getOrder_no()));

                finishActivity();
            }
        });
    }


    /**
     * Called by the slide listener set in initView.
     */
    private void onSlideConfirmed() {
        //按下 去接客
        checkLocationThenGoOnDuty(bean);
    }

    /**
     * Decodes both marker images and scales them to 22 by 25 dp converted to pixels; this must run
     * before a route is drawn, because the overlay returns these fields.
     */
    public final void initMarkerIcons() {
        bpd_start = BitmapDescriptorFactory.fromBitmap(BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_loc), DensityUtils.dpToPx(22), DensityUtils.dpToPx(25)));
        bpd_end = BitmapDescriptorFactory.fromBitmap(BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_loc), DensityUtils.dpToPx(22), DensityUtils.dpToPx(25)));
    }



    /**
     * Checking location here means the toast also appears when already on duty, a path where
     * goOnDuty skips its own check.
     */
    public final void checkLocationThenGoOnDuty(OrderDetailDto orderDetailDto) {
        if (APP.updateLocation(null) == null) {
            MessageUtils.showShortToast("请检查手机定位");
            return;
        }
        goOnDuty(true, orderDetailDto);
    }


    @Override
    public void initView() {
        super.initView();
        // The order arrives as a serializable under the key "info"; every view that shows order
        // data is filled only inside this block.
        if (getArguments() != null) {
            this.bean = (OrderDetailDto) getArguments().getSerializable("info");
            mtvInfo2.setText(TrackService.formatDistance(bean.getDistanceMe()));
            orderNo = bean.getOrderNo();
            mtvInfo4.setText(String.format("%s分钟", OrderPriceUtil.minutesCeil(bean.getDurationMe().intValue())));
            mtvStartAdr.setText(bean.getStartAddr());
            mtvEndAdr.setText(bean.getEndAddr());
            mtvTitle.setText(OrderPriceUtil.serviceTypeToText(bean.getOrderType()));
            // Departure time is multiplied by 1000, treating it as seconds, so 90 becomes 90000
            // milliseconds, before it is formatted as month, day, hour and minute.
            mtvOrdertime.setText(String.format("出发时间: %s", DateUtils.format(bean.getDepartureTime() * 1000L, "MM月dd日 HH:mm")));
            mllCall.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // Opens the dialer with the passenger's virtual number; any exception, such as
                    // no activity to handle the dial intent, is swallowed and the tap does
                    // nothing.
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + bean.getPassengerVirtualNo());
                        intent.setData(data);
                        startActivity(intent);
                    } catch (Exception e){

                    }
                }
            });
        }

        mIVSlideBar.setInfo("去接乘客");
        mIVSlideBar.setOnSlideListener(() -> onSlideConfirmed());


        // Registration lets Event receive the messages that mark this order as reported.
        eventBusRegister();

        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                OrderMoreMenuPopup myMenuPopup = new OrderMoreMenuPopup(mContext,true);
                myMenuPopup.toggle(mtitlebar.rightTextView);
                myMenuPopup.setClickedListener(v1 -> {
                    // Menu items are told apart by integer tags 1 to 4; the popup is dismissed
                    // after any tag, including unmatched ones.
                    switch ((int) v1.getTag()){
                        case 1:
                            OrderPriceUtil.callHotline(mContextWR);
                            break;
                        case 2:
                            if (report){
                                MessageUtils.showShortToast("该订单已经报备过");
                            }else {
                                // Both the order number and the order are needed to build the
                                // record passed to ReportedDriveFragment under the key "bean".
                                if (TextUtils.isEmpty(orderNo))return;
                                if (bean == null)return;
                                OrderHistoryDTO orderHistoryDTO = new OrderHistoryDTO();
                                orderHistoryDTO.setOrderNo(orderNo);
                                orderHistoryDTO.setStartAddress(bean.getStartAddr());
                                orderHistoryDTO.setOrderDate(bean.getPublishOrderTime());
                                orderHistoryDTO.setDestinationAddress(bean.getEndAddr());
                                Bundle extras = new Bundle();
                                extras.putSerializable("bean", orderHistoryDTO);
                                openGroup(extras, ReportedDriveFragment.class);
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(orderNo)) {
                                ClipboardUtils.copyToClipboard(mContext, orderNo);
                                MessageUtils.showShortToast("订单号已复制到剪贴板");
                            }
                            break;
                        case 4:
                            // Only the confirm button triggers cancelOrder; the dialog is stored
                            // so the request's completion can dismiss it.
                            choose_info = DialogHelper.showChooseInfoDialog(mContext, view -> {
                                cancelOrder();
                            }, "确定", "不取消", "确定取消该订单吗?");
                            break;
                    }
                    myMenuPopup.dismiss();
                });
            }
        });

        // The icons, the search client and its options must all exist before searchButtonProcess
        // starts the search.
        initMarkerIcons();

        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

        initViewListener();
        // Every branch of onGetDrivingRouteResult dismisses this loading indicator, and so does
        // the zero-coordinate guard in searchButtonProcess.
        ProgressHelper.getInstance().showLoading(mContext);
        searchButtonProcess();
    }


    public void initViewListener() {


        // Driving options put travel time first; the same option object gets new endpoints in
        // searchButtonProcess.
        mDrivingRoutePlanOption = new DrivingRoutePlanOption();

        mDrivingRoutePlanOption
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);

    }

    private RoutePlanSearch mSearch = null;

    private DrivingRoutePlanOption mDrivingRoutePlanOption;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the annotated views to the view returned by the base class; unbinder is an
        // inherited field.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // 绑定view
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onDestroy() {

        // Recycles the marker bitmaps and nulls them, so DrivingRouteOverlay returns null
        // afterwards, then destroys the search client before the base teardown.
        if (bpd_start != null) {
            bpd_start.recycle();
            bpd_start = null;
        }
        if (bpd_end != null) {
            bpd_end.recycle();
            bpd_end = null;
        }

        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }


    /**
     * Holds the last successful driving result; only its first route line is drawn.
     */
    private DrivingRouteResult mDrivingRouteResult = null;


    /**
     * Route overlay that uses this fragment's scaled icons for the start and end markers; it is
     * also set as the map's marker click listener.
     */
    public class DrivingRouteOverlay extends RouteOverlay {

        public DrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return bpd_start;
        }

        @Override
        public BitmapDescriptor getEndMarker() {
            return bpd_end;
        }

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }


    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // An ambiguous address is logged with the suggested addresses before the early return.
        if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            MessageUtils.showShortToast("没有找到路径规划");
            AppLog.error("没有找到路径规划问题是：" + ConfigFormatter.format(drivingRouteResult.getSuggestAddrInfo()));
            ProgressHelper.getInstance().dismissLoading();
            return;
        }
        if (drivingRouteResult == null || drivingRouteResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            MessageUtils.showShortToast("抱歉，未找到结果");
            ProgressHelper.getInstance().dismissLoading();
            return;
        }
        // Only a NO_ERROR result with at least one route is drawn: the first route line is added
        // and the map zoomed to fit it, and exceptions while drawing are printed and ignored.
        // Other error codes draw nothing.
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR && drivingRouteResult.getRouteLines().size() > 0) {
            try {
                mDrivingRouteResult = drivingRouteResult;
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                DrivingRouteLine routeLine = mDrivingRouteResult.getRouteLines().get(0);
                overlay.setRouteLine(routeLine);
                overlay.addToMap();
                overlay.zoomToSpan();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when neither early return fired; those two paths dismiss the progress themselves.
        ProgressHelper.getInstance().dismissLoading();
    }


    @Override
    public void onOrientationChanged(float mLastX) {

    }

    public void searchButtonProcess() {
        // Any coordinate exactly equal to 0 stops the search and dismisses the loading indicator
        // here, since no driving result will arrive to do it.
        if (bean.getStartLat()==0 || bean.getStartLng()==0 || bean.getEndLat()==0 || bean.getEndLng()==0){
            ProgressHelper.getInstance().dismissLoading();
            return;
        }
        //设置起终点信息
        LatLng startLatLng = new LatLng(bean.getStartLat(), bean.getStartLng());
        LatLng endLatLng = new LatLng(bean.getEndLat(), bean.getEndLng());
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        // The result comes back asynchronously through onGetDrivingRouteResult.
        mSearch.drivingSearch((mDrivingRoutePlanOption.from(stNode).to(enNode)));
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public View createContentView() {
        // Inflates the order layout without attaching it to a parent.
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.appointment_order_info_layout, null);
    }
}
