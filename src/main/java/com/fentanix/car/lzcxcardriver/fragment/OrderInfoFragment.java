/*
 * Shows the detail screen for one past trip order. initView reads the order number, a reported
 * flag and a status string from the arguments, then getData fetches the order detail and fills the
 * text views. For a non-canceled order with start and end times, the recorded track is queried and
 * drawn as a polyline with start and end markers. A canceled order instead gets a driving route
 * search, set up in initView before getData runs, whose first result is drawn through
 * DrivingRouteOverlay. An EventBus event with code 52 for this order sets the reported flag, which
 * stops the title-bar menu from opening a second report.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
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
import com.obdator.mylibrary.utils.basebean.HistoryOrderDetailDto;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.obdator.mylibrary.utils.basebean.OrderHistoryDTO;
import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.BitmapUtils;
import app.order.util.ClickUtils;
import app.driver.base.common.util.ProgressHelper;
import app.order.base.core.util.ClipboardUtils;
import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.common.util.ConfigFormatter;
import app.util.DensityUtils;
import app.common.util.DateUtils;
import app.rx.lifecycle.AutoDisposeUtils;
import app.misc.TrackService;
import app.driver.base.core.ui.overlay.RouteOverlay;
import app.widget.OrderMoreMenuPopup;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the route-plan callbacks only the driving result does anything, and the map-click callbacks
 * are empty.
 */
public class OrderInfoFragment extends BaiDuMapBaseFragment implements OnGetRoutePlanResultListener, BaiduMap.OnMapClickListener {

    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mtv_title)
    public TextView mtvTitle;
    @BindView(com.galrifen.trip.driver.R.id.mtv_ordertime)
    public TextView mtvOrdertime;
    @BindView(com.galrifen.trip.driver.R.id.mv_line1)
    public View mvLine1;
    @BindView(com.galrifen.trip.driver.R.id.miv_heard)
    public ImageView mivHeard;
    @BindView(com.galrifen.trip.driver.R.id.mtv_phone)
    public TextView mtvPhone;
    @BindView(com.galrifen.trip.driver.R.id.mv_3)
    public View mv3;
    @BindView(com.galrifen.trip.driver.R.id.mtv_start_adr)
    public TextView mtvStartAdr;
    @BindView(com.galrifen.trip.driver.R.id.mv_4)
    public View mv4;
    @BindView(com.galrifen.trip.driver.R.id.mtv_end_adr)
    public TextView mtvEndAdr;
    @BindView(com.galrifen.trip.driver.R.id.mcv_order_info)
    public CardView mcvOrderInfo;
    @BindView(com.galrifen.trip.driver.R.id.mtv_order_cancel)
    public TextView mtvOrderCancel;
    @BindView(com.galrifen.trip.driver.R.id.mtv_title1)
    public TextView mtvTitle1;
    @BindView(com.galrifen.trip.driver.R.id.mtv_price)
    public TextView mtvPrice;
    @BindView(com.galrifen.trip.driver.R.id.mcl_orderend)
    public ConstraintLayout mclOrderend;
    @BindView(com.galrifen.trip.driver.R.id.mcv_order_type_info)
    public CardView mcvOrderTypeInfo;
    @BindView(com.galrifen.trip.driver.R.id.mtv_canceltype)
    public TextView mtvCanceltype;
    @BindView(com.galrifen.trip.driver.R.id.mtc_check_info)
    public TextView mtcCheckInfo;

    /**
     * Taken from the "orderNo" argument; it is the key for the detail request, is compared with
     * event content, is copied by menu item 3 and goes into the report bean.
     */
    private String orderNo;
    /**
     * True means the order was already reported; it starts from the "report" argument, can be set
     * true by a code-52 event, and is never set back to false here.
     */
    public boolean report;

    /**
     * Created only when status is "CANCELED". Its non-null value is what makes onSuccess run the
     * planned-route search, and onDestroy destroys it only in that case.
     */
    private RoutePlanSearch mSearch = null;
    /**
     * Hold the successful driving search result and its first route line, both written only in
     * onGetDrivingRouteResult.
     */
    private DrivingRouteResult mDrivingRouteResult = null;
    /**
     * Built by initViewListener in the canceled branch only; searchButtonProcess reuses it for
     * each search.
     */
    private DrivingRoutePlanOption mDrivingRoutePlanOption;
    private RouteLine mRouteLine;
    /**
     * Built once in initBitmaps, then shared by the drawRoute markers and DrivingRouteOverlay;
     * recycled and nulled in onDestroy.
     */
    private BitmapDescriptor bpd_start, bpd_end;

    /**
     * Null until onSuccess stores the fetched detail; menu item 2 and onClick both check it before
     * use.
     */
    public HistoryOrderDetailDto bean;

    /**
     * Compared against "FINISHED", "CANCELED" and "WAITING_PAYMENT"; any other non-empty value
     * leaves the title text as laid out.
     */
    public String status;

    public static OrderInfoFragment newInstance() {
        return new OrderInfoFragment();
    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        // Code 52 carries an order number as content; only a match with this screen's non-empty
        // orderNo marks it reported, and other orders' events are ignored.
        if (event.getCode() == 52) {
            String orderno = event.getContent();
            if (TextUtils.isEmpty(orderno)) {
                return;
            }
            if (!TextUtils.isEmpty(orderNo) && orderNo.equals(orderno)) {
                report = true;
            }

        }
    }


    @Override
    public void initView() {
        super.initView();
        // Without arguments, orderNo and status stay null, no route search is set up, and getData
        // still sends its request with a null order number.
        if (getArguments() != null) {
            orderNo = getArguments().getString("orderNo");
            report = getArguments().getBoolean("report");
            status = getArguments().getString("status");
            if (!TextUtils.isEmpty(status)) {
                // FINISHED and WAITING_PAYMENT only change the title text. CANCELED hides title,
                // price and the fee-details link, and shows the cancel label.
                if (status.equals("FINISHED")) {
                    mtvTitle1.setText("行程已完成");
                } else if (status.equals("CANCELED")) {
                    mtvTitle1.setText("行程已取消");
                    mtvCanceltype.setVisibility(View.VISIBLE);
                    mtvTitle1.setVisibility(View.INVISIBLE);
                    mtvPrice.setVisibility(View.INVISIBLE);
                    mtcCheckInfo.setVisibility(View.INVISIBLE);

                    // These run before getData at the end of initView, so onSuccess already finds
                    // mSearch and the plan option ready.
                    mSearch = RoutePlanSearch.newInstance();
                    mSearch.setOnGetRoutePlanResultListener(this);
                    initViewListener();
                } else if (status.equals("WAITING_PAYMENT")) {
                    mtvTitle1.setText("行程待支付");
                }
            }
        }

        // Registers this fragment so Event receives the code-52 messages.
        eventBusRegister();
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {//点击事件
                    final OrderMoreMenuPopup orderMoreMenuPopup = new OrderMoreMenuPopup(mContext, false);
                    orderMoreMenuPopup.toggle(mtitlebar.rightTextView);
                    orderMoreMenuPopup.setClickedListener(viewnew -> {
                        // The clicked view's tag selects the action: 1 calls the hotline, 2
                        // reports the passenger, 3 copies the order number.
                        int tag = (int) viewnew.getTag();
                        switch (tag) {
                            case 1://呼叫客服
                                OrderPriceUtil.callHotline(mContextWR);
                                break;
                            case 2://举报乘客
                                // A second report is refused with a toast. Otherwise the order
                                // number and loaded detail must both be present, or the handler
                                // returns silently.
                                if (report) {
                                    MessageUtils.showShortToast("该订单已经报备过");
                                } else {
                                    if (TextUtils.isEmpty(orderNo)) {
                                        return;
                                    }
                                    if (bean == null) {
                                        return;
                                    }
                                    // Copies the order number, addresses and publish time into the
                                    // bean that ReportedDriveFragment reads under key "bean".
                                    OrderHistoryDTO bean2 = new OrderHistoryDTO();
                                    bean2.setOrderNo(orderNo);
                                    bean2.setStartAddress(bean.getStartAddr());
                                    bean2.setOrderDate(bean.getPublishOrderTime());
                                    bean2.setDestinationAddress(bean.getEndAddr());

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", bean2);
                                    openGroup(bundle, ReportedDriveFragment.class);
                                }
                                break;
                            case 3://复制订单号
                                // With an empty order number nothing is copied and no toast
                                // appears.
                                if (!TextUtils.isEmpty(orderNo)) {
                                    ClipboardUtils.copyToClipboard(mContext, orderNo);
                                    MessageUtils.showShortToast("订单号已复制到剪贴板");
                                }
                                break;
                        }
                    });

            }
        });
        // Marker bitmaps are built before the request starts, so they exist when drawRoute or the
        // overlay needs them.
        initBitmaps();
        getData();

    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.order_info_layout, null);
        return view;
    }

    /**
     * 画出轨迹路线及起点、终点标记
     *
     * @param LatLngList 路线点的集合
     */
    public final void drawRoute(List<LatLng> LatLngList) {
        // With no map, nothing is drawn. The list must hold at least one point, because the first
        // and last are read; onTrackLoaded only passes lists longer than two.
        if (mBaiduMap == null) return;
        // Builds "lng,lat;" pairs for averageLocation; points (116.1,39.9) and (116.2,40.0) give
        // "116.1,39.9;116.2,40.0;", and the returned "lat" and "lng" entries become the animated
        // map centre.
        StringBuffer points = new StringBuffer();
        for (int i = 0; i < LatLngList.size(); i++) {
            points.append(LatLngList.get(i).longitude + ",");
            points.append(LatLngList.get(i).latitude + ";");
        }

        Map<String, Double> map = OrderPriceUtil.averageLocation(points.toString());
        if (mBaiduMap != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(map.get("lat"), map.get("lng")));
            mBaiduMap.animateMapStatus(update);
        }

        // Zoom is worked out from the first and last points only, not from the whole track's
        // bounds; a result of 0 leaves the current zoom unchanged.
        float mapZoomLevel = OrderPriceUtil.mapZoomLevel(LatLngList.get(0).longitude,LatLngList.get(LatLngList.size() - 1).longitude,LatLngList.get(0).latitude,LatLngList.get(LatLngList.size() - 1).latitude);
        AppLog.log("缩放级别为" + mapZoomLevel);
        if (mapZoomLevel != 0) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.zoom(mapZoomLevel);
            if (mBaiduMap != null) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        // One 7dp polyline through every point in list order; start and end markers are then added
        // on top.
        PolylineOptions overlayOptions = new PolylineOptions().width(DensityUtils.dpToPx(7)).color(Color.parseColor("#33B4BB")).points(LatLngList);//路线画线
        if (mBaiduMap != null) {
            mBaiduMap.addOverlay(overlayOptions);
        }

        //在地图添加起点图片
        MarkerOptions options_start = new MarkerOptions()
                .position(LatLngList.get(0))  //设置marker的位置
                .yOffset(0)
                .icon(bpd_start)  //设置marker的图片
                .draggable(false);  //设置marker不可拖拽
        if (mBaiduMap != null) {
            mBaiduMap.addOverlay(options_start);
        }

        // End marker at the last point, using the same scaled bitmap size as the start marker.
        MarkerOptions options_end = new MarkerOptions().
                position(LatLngList.get(LatLngList.size() - 1))
                .yOffset(0)
                .icon(bpd_end)
                .draggable(false);
        if (mBaiduMap != null) {
            mBaiduMap.addOverlay(options_end);
        }
    }


    /**
     * 绘制地图所用到的静态图片（起点，终点）
     */
    public final void initBitmaps() {
        // Each marker image is decoded from a resource and scaled to 22 by 25 dp before wrapping,
        // so both markers share one size.
        bpd_start = BitmapDescriptorFactory
                .fromBitmap(BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.start_loc), DensityUtils.dpToPx(22), DensityUtils.dpToPx(25)));
        bpd_end = BitmapDescriptorFactory
                .fromBitmap(BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.end_loc), DensityUtils.dpToPx(22), DensityUtils.dpToPx(25)));
    }

    /**
     * 获取接口数据
     */
    public void getData() {


        // The response arrives in onSuccess; the subscription is bound to this fragment through
        // AutoDisposeUtils.bindLifecycle.
        MyConverter.getInstacne().historyDetail(orderNo)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>(mContextWR) {

                    // Tracks of two points or fewer are not drawn, and any exception while drawing
                    // is swallowed, so a bad track leaves the map without a route rather than
                    // failing.
                    private void onTrackLoaded(List<LatLng> trackPoints) {
                        if (trackPoints.size() > 2) {
                            try {
                                drawRoute(trackPoints);
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onSuccess(Optional optional) {
                        // Unwraps Optional, then MBaseData, then casts its data; a null detail
                        // leaves every view as laid out.
                        bean = (HistoryOrderDetailDto) ((MBaseData) optional.get()).getData();
                        if (bean == null) {
                            return;
                        }
                        mtvTitle.setText(OrderPriceUtil.serviceTypeToText(bean.getOrderType()));
                        mtvOrdertime.setText(String.format("订单创建时间：%s", DateUtils.formatTime(bean.getPublishOrderTime(), "yyyy/MM/dd HH:mm:ss")));

                        mtvStartAdr.setText(String.format("出发地点：%s", bean.getStartAddr()));
                        mtvEndAdr.setText(String.format("目的地点：%s", bean.getEndAddr()));

                        // The phone label and avatar are shown or hidden together, depending on
                        // whether the passenger mobile is empty.
                        mtvPhone.setText(String.format("尾号%s", bean.getPassengerMobilePhone()));
                        mtvPhone.setVisibility(TextUtils.isEmpty(bean.getPassengerMobilePhone()) ? View.GONE : View.VISIBLE);
                        mivHeard.setVisibility(TextUtils.isEmpty(bean.getPassengerMobilePhone()) ? View.GONE : View.VISIBLE);


                        mtvPrice.setText(String.format("￥%s", bean.getTotalFee()));

                        // The track query needs a non-empty status other than CANCELED and both
                        // start and end times; its points come back through onTrackLoaded.
                        if (!TextUtils.isEmpty(status) && !status.equals("CANCELED") && bean.getStartTime() != null && bean.getEndTime() != null) {
                            TrackService.queryHistoryTrack2(bean.getStartTime(), bean.getEndTime(), trackPoints->onTrackLoaded(trackPoints));
                        }
                        // A canceled order has no track; the route search set up for it in initView
                        // draws its planned route.
                        if (mSearch != null) {
                            // Runs only after bean is set, because searchButtonProcess reads the
                            // order's start and end coordinates from it.
                            searchButtonProcess();
                        }

                        // A zero total fee also hides the fee-details link, which the CANCELED
                        // branch already hides.
                        if (bean.getTotalFee().doubleValue() == 0.0) {
                            mtcCheckInfo.setVisibility(View.INVISIBLE);
                        }
                    }

                });


    }

    /**
     * 初始化驾车路线规划参数
     */
    public void initViewListener() {
        // Time-first driving policy; this option object is reused as the query passed to
        // drivingSearch.
        mDrivingRoutePlanOption = new DrivingRoutePlanOption();
        mDrivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
    }

    /**
     * 路线绘制调用
     */
    public void searchButtonProcess() {
        // Any coordinate exactly 0 counts as missing, and then no search runs and no message
        // appears; otherwise the result arrives in onGetDrivingRouteResult.
        if (bean.getStartLat() != 0 && bean.getStartLng() != 0
                && bean.getEndLat() != 0 && bean.getEndLng() != 0) {
            LatLng startLatLng = new LatLng(bean.getStartLat(), bean.getStartLng());
            LatLng endLatLng = new LatLng(bean.getEndLat(), bean.getEndLng());
            PlanNode stNode = PlanNode.withLocation(startLatLng);
            PlanNode enNode = PlanNode.withLocation(endLatLng);
            mSearch.drivingSearch(mDrivingRoutePlanOption.from(stNode).to(enNode));
        }
    }


    /**
     * 画驾车路线时使用
     */
    public class DrivingRouteOverlay extends RouteOverlay {


        /**
         * Overrides the overlay's start and end markers with this fragment's shared descriptors,
         * so planned routes match tracked ones.
         */
        @Override
        public BitmapDescriptor getStartMarker() {
            return bpd_start;
        }

        @Override
        public BitmapDescriptor getEndMarker() {
            return bpd_end;
        }

        public DrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }


    }


    /**
     * Clicks arrive through the binding's debouncing listener and are also filtered by
     * isFastClick. The whole detail is passed as "info" to FeeItemizationsFragment, and only once
     * it has loaded.
     */
    @OnClick(com.galrifen.trip.driver.R.id.mtc_check_info)
    public void onClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", bean);
            openGroup(bundle, FeeItemizationsFragment.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; the returned unbinder is stored in the inherited field.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        // Recycles the marker bitmaps and nulls the references; the search object exists only for
        // canceled orders, so it is destroyed only when created.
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
     * Only driving searches are issued here, so the walking, transit, mass-transit, indoor and
     * biking callbacks are left empty.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // An ambiguous address shows a toast, logs the suggested addresses and stops before any
        // other handling.
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            MessageUtils.showShortToast("没有找到路径规划");

            AppLog.log("没有找到路径规划问题是：" + ConfigFormatter.formatSuggestions(result.getSuggestAddrInfo()));
            return;
        }
        // A null result or RESULT_NOT_FOUND falls through to the "not found" toast. Other errors,
        // or success with no route lines, return without a message.
        if (result != null) {
            SearchResult.ERRORNO error = result.error;
            if (error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                if (error == SearchResult.ERRORNO.NO_ERROR && result.getRouteLines().size() > 0) {
                    mDrivingRouteResult = result;
                    mRouteLine = mDrivingRouteResult.getRouteLines().get(0);
                    // Only the first route line is drawn. The overlay also becomes the map's
                    // marker-click listener, and the loading dialog is dismissed only on this
                    // success path.
                    DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);

                    overlay.setData(mDrivingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    ProgressHelper.getInstance().dismissLoading();
                }
                return;
            }
        }
        MessageUtils.showShortToast("抱歉，未找到结果");
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
    }

    /**
     * Map and POI clicks and orientation changes are ignored.
     */
    @Override
    public void onMapClick(LatLng arg0) {
    }

    @Override
    public void onMapPoiClick(MapPoi arg0) {
    }

    @Override
    public void onOrientationChanged(float arg0) {
    }

}
