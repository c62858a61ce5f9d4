/*
 * Shows an order in progress to the driver. initView reads an OrderAssignDTO from the "info"
 * argument, fills the order header and the distance and time texts, and sets the map zoom. It then
 * prepares the marker icons and the route search, and requests a driving route from the order's
 * start to its end. The search answers in onGetDrivingRouteResult, which draws the first route
 * line through DrivingRouteOverlay, then recentres and rezooms the map. EventBus messages close
 * the page or mark the order as reported, the title bar menu offers hotline, report and copy
 * actions, and cancelling goes through a confirm dialog and a network request.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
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
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.OrderHistoryDTO;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment;
import com.fentanix.car.lzcxcardriver.view.OrderInfoTimeView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.common.util.ConfigFormatter;
import app.util.DensityUtils;
import app.record.AudioRecorder;
import app.misc.DialogHelper;
import app.driver.base.core.ui.overlay.RouteOverlay;
import app.widget.OrderMoreMenuPopup;
import app.rx.lifecycle.AutoDisposeUtils;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.BitmapUtils;
import app.order.base.core.util.ClipboardUtils;
import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.DialogLayer;

/**
 * Description:行程中页面
 */
public class DriveringInfoFragment extends BaiDuMapBaseFragment implements OnGetRoutePlanResultListener {


    /**
     * Views are filled by DriveringInfoFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, and they become null again after unbind.
     */
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.start4)
    public OrderInfoTimeView start4;
    @BindView(com.galrifen.trip.driver.R.id.mtv_info1)
    public TextView mtvInfo1;
    @BindView(com.galrifen.trip.driver.R.id.mtv_info2)
    public TextView mtvInfo2;
    @BindView(com.galrifen.trip.driver.R.id.mtv_info3)
    public TextView mtvInfo3;
    @BindView(com.galrifen.trip.driver.R.id.mtv_info4)
    public TextView mtvInfo4;

    /**
     * Sets the initial zoom of 15 in initView; onGetDrivingRouteResult uses its own local builder
     * instead, so this one keeps that setting.
     */
    public MapStatus.Builder builder;

    /**
     * Created in initView and destroyed in onDestroy; its results arrive in
     * onGetDrivingRouteResult because this fragment registers itself as the listener.
     */
    private RoutePlanSearch mSearch = null;
    private DrivingRouteResult mDrivingRouteResult = null;
    /**
     * Built by initViewListener with the time-first driving policy; searchButtonProcess sets new
     * from and to nodes on this same object, so initViewListener must run first.
     */
    private DrivingRoutePlanOption mDrivingRoutePlanOption;
    /**
     * Kept so that cancelOrder's onComplete can dismiss the confirm dialog once the request
     * finishes.
     */
    public DialogLayer choose_info;

    /**
     * Holds the most recently drawn route overlay, which is also registered as the map's marker
     * click listener.
     */
    public RouteOverlay overlay;
    /**
     * The order shown on this page, read from the "info" argument in initView; the route search,
     * cancel request and menu actions all read it.
     */
    public OrderAssignDTO orderAssignDTO;
    /**
     * Created by initMarkerIcons, read by the overlay through getBpdStart and getBpdEnd, and
     * recycled and nulled in onDestroy.
     */
    private BitmapDescriptor bpd_start,bpd_end; //起点和终点图标
    //是否已经发过报备请求
    private boolean report;

    /**
     * 用户快速创建Fragment
     */
    public static DriveringInfoFragment newInstance() {
        // The instance has no arguments, so the caller must supply a Bundle with an "info"
        // OrderAssignDTO before initView for the order fields to be filled.
        return new DriveringInfoFragment();
    }

    //EventBus实现【本控制器业务处理】
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        // Runs on the main thread. Code 12 closes the hosting activity, and code 52 sets report
        // only when its message equals this order's number, so a report for another order is
        // ignored.
        switch (event.getCode()) {
            case 12:
                finishActivity();
                break;
            case 52: {//报备成功条件
                final String str = event.getMessage();
                if (!TextUtils.isEmpty(str)) {
                    if (orderAssignDTO != null && orderAssignDTO.getOrder_no() != null) {
                        if (orderAssignDTO.getOrder_no().equals(str)) {
                            //已报备
                            report = true;
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }





    //订单报备控制器（进入报备用）
    public static boolean isReported(DriveringInfoFragment mReportedDriveFragment){
        // Returns the flag set by event code 52; handleTitleAction checks it so the same order
        // cannot be reported twice from this page.
        return mReportedDriveFragment.report;
    }

    //关闭本页面
    public static void finishOrderFragment(DriveringInfoFragment fragment) {
        fragment.finishActivity();
    }

    /**
     * These static accessors serve the inner DrivingRouteOverlay and return null before
     * initMarkerIcons runs or after onDestroy.
     */
    public static BitmapDescriptor getBpdStart(DriveringInfoFragment fragment) {
        return fragment.bpd_start;
    }

    public static BitmapDescriptor getBpdEnd(DriveringInfoFragment fragment){
        return fragment.bpd_end;
    }

    /**
     * 请求取消订单确认提示
     */
    private void onCancelConfirm(View v) {
        // Acts as the dialog's confirm action; it ignores the clicked view and starts the cancel
        // request at once.
        cancelOrder();
    }
    private void showCancelDialog(View v){
        // The returned dialog is stored in choose_info so the cancel request can dismiss it when
        // it completes.
        choose_info=DialogHelper.showChooseInfoDialog(mContext,this::onCancelConfirm,null,null,"确认取消吗？");
    }
    /**
     * 驾驶员主动取消定单
     */
    public final void cancelOrder() {
        // Sends the cancel request for this order number, with the subscription bound to this
        // fragment through AutoDisposeUtils.bindLifecycle. On success it stops the audio
        // recording, posts event 27 and closes the page.
        MyConverter.getInstacne().driverCancelOrder(orderAssignDTO.getOrder_no()).as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new RxObserver<Optional>(mContextWR) {
            @Override
            public void onSuccess(Optional response) {
                AudioRecorder.getInstance().stopRecording();
                MessageUtils.showShortToast("取消成功！");
                EventBus.getDefault().post(new EventMessage<>(27));
                finishOrderFragment(DriveringInfoFragment.this);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The check is needed because cancelOrder is public and can run without the dialog
                // ever having been shown.
                if(choose_info!=null){
                    choose_info.dismiss();
                }
            }
        });
    }

    /**
     * Decodes the start and end pin images, scales each to 22 by 25 dp converted to pixels, and
     * wraps them as descriptors the route overlay uses for the route's endpoints.
     */
    public final void initMarkerIcons(){
        Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.mipmap.start_loc);
        Bitmap bmpscale=BitmapUtils.scaleBitmap(bmp, DensityUtils.dpToPx(22.0F), DensityUtils.dpToPx(25.0F));
        bpd_start= BitmapDescriptorFactory.fromBitmap(bmpscale);

        Bitmap end_bmp=BitmapFactory.decodeResource(getResources(), R.mipmap.end_loc);
        Bitmap end_bmpscale=BitmapUtils.scaleBitmap(end_bmp, DensityUtils.dpToPx(22.0F), DensityUtils.dpToPx(25.0F));
        bpd_end= BitmapDescriptorFactory.fromBitmap(end_bmpscale);
    }

    @Override
    public void initView() {
        super.initView();
        //初始化页面某些控件
        start4.showNextButton();
        //初始化界面参数
        if(getArguments()!=null){
            Serializable info = getArguments().getSerializable("info");
            orderAssignDTO = (OrderAssignDTO) info;
            start4.setInfo(orderAssignDTO);
            // Clicking the order header opens the cancel confirmation.
            start4.setOnClickListener((v)->showCancelDialog(v));
            //驾驶员接订单后到达乘车人所在位置
            mtvInfo2.setText(String.format("%skm",OrderPriceUtil.round2(orderAssignDTO.getDriver_metre()/1000.0)));
            AppLog.e("时间"+orderAssignDTO.getDriver_minute());
            // The line above turns driver_metre into kilometres by dividing by 1000.0, so 12345
            // becomes 12.345 before round2 and the "km" suffix; driver_minute here is formatted by
            // formatDuration.
            mtvInfo4.setText(OrderPriceUtil.formatDuration(orderAssignDTO.getDriver_minute()));

            start4.setTime(orderAssignDTO.getPublish_time());
            //更新订单类型展示
            if(orderAssignDTO.getNowOrderType() ==1){
                // Only orders whose getNowOrderType() is 1 replace the header title with their
                // order type.
                start4.setTitle(orderAssignDTO.getOrderType());
            }
        }
        //初始化地图缩放级别
        builder = new MapStatus.Builder();
        builder.zoom(15.0F);
        // A zoom of 15 applies until a route result arrives and may replace it.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Order matters: the icons, the search listener and the route option must exist before
        // searchButtonProcess starts a query whose result is drawn with them.
        initMarkerIcons();
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        initViewListener();
        searchButtonProcess();
        // Registration lets Event receive codes 12 and 52.
        eventBusRegister();

        //标题栏监听
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The menu stays closed until an order is loaded, since the report and copy
                // actions read orderAssignDTO.
                if(orderAssignDTO == null){
                    return;
                }
                OrderMoreMenuPopup popup = new OrderMoreMenuPopup(mContext,false);
                popup.toggle(mtitlebar.rightTextView);
                popup.setClickedListener((View view)->{
                    handleTitleAction(view);
                });
            }

            private void handleTitleAction(View view){
                // Each menu item carries its action id in its tag: 1 calls the hotline, 2 opens
                // the report page and 3 copies the order number; any other id does nothing.
                Integer menuId = (Integer) view.getTag();
                switch (menuId){
                    case 1:
                        OrderPriceUtil.callHotline(mContextWR);
                        break;
                    case 2:
                        // Once event 52 has confirmed a report, the report page cannot be opened
                        // again for this order.
                        if (isReported(DriveringInfoFragment.this)) {
                            MessageUtils.showShortToast("该订单已经报备过");
                            return;
                        }
                        // The report page receives, under the "bean" key, an OrderHistoryDTO built
                        // from this order's number, start and end addresses and publish time.
                        OrderHistoryDTO orderHistory = new OrderHistoryDTO();
                        orderHistory.setOrderNo(orderAssignDTO.getOrder_no());
                        orderHistory.setStartAddress(orderAssignDTO.getStart_addr());
                        orderHistory.setDestinationAddress(orderAssignDTO.getEnd_addr());
                        orderHistory.setOrderDate(orderAssignDTO.getPublish_time());
                        Bundle bundles = new Bundle();
                        bundles.putSerializable("bean",orderHistory);
                        openGroup(bundles, com.fentanix.car.lzcxcardriver.fragment.ReportedDriveFragment.class);
                        break;
                    case 3:
                        // An empty order number is not copied, and no toast is shown.
                        if(!TextUtils.isEmpty(orderAssignDTO.getOrder_no())){
                            ClipboardUtils.copyToClipboard(mContext,orderAssignDTO.getOrder_no());
                            MessageUtils.showShortToast("订单号已复制到剪贴板");
                        }
                        break;
                }
            }
        });
    }

    public void initViewListener() {
        // The same option object is reused, and searchButtonProcess gives it new endpoints for
        // each search.
        mDrivingRoutePlanOption = new DrivingRoutePlanOption();
        mDrivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
    }

    /**
     * 创建页面内容布局
     */
    @Override
    public View createContentView() {
        // Inflated with a null root, so the layout params on the layout's root element are not
        // applied at this point.
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.drivering_info_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base view is built lets ButterKnife find the views from
        // createContentView; the unbinder is kept so they can be released later.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onDestroy() {
        // The descriptors are recycled and nulled, so the overlay accessors then return null; the
        // route search is destroyed before the base class teardown runs.
        if (bpd_start != null) {
            bpd_start.recycle();
            bpd_start=null;
        }
        if (bpd_end != null) {
            bpd_end.recycle();
            bpd_end=null;
        }
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        super.onDestroy();
    }


    /**
     * Orientation changes need no handling on this page.
     */
    @Override
    public void onOrientationChanged(float degree) {

    }

    /**
     * Only driving searches are issued, so this callback and the other non-driving ones are left
     * empty.
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // An ambiguous address is checked first and logged with its suggested addresses. A null
        // result or RESULT_NOT_FOUND shows a not-found toast, and only NO_ERROR with at least one
        // route line draws anything; other error codes do nothing.
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            MessageUtils.showShortToast("没有找到路径规划");
            AppLog.e("没有找到路径规划问题是："+ConfigFormatter.formatAddress(result.getSuggestAddrInfo()));
            //起终点或途经点地址有岐义
            return;
        }
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            MessageUtils.showShortToast("抱歉，未找到结果");
            return;
        }
        if (null!=result&&result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getRouteLines().size() > 0) {
                try{
                    // Drawing is skipped if the hosting activity is already finishing, because the
                    // callback can arrive after the page closes.
                    if (mContext.isFinishing()) {//界面已退出则不处理
                        return;
                    }
                    // Only the first route line is drawn.
                    DrivingRouteLine drivingRouteLine=result.getRouteLines().get(0);
                    if (mBaiduMap == null) {
                        return;
                    }
                    // Each result adds a new overlay to the map; that overlay becomes the marker
                    // click listener and the value of the overlay field.
                    overlay = new DrivingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setRouteLine(drivingRouteLine);
                    overlay.addToMap();
                    overlay.refresh();
                    // Recentring and zoom fitting run only when there are more than two waypoints.
                    // The buffer lists longitude then latitude for each point, so three points
                    // give "116.1,39.9;116.2,40.0;116.3,40.1;" with a trailing semicolon, and
                    // averageLocation returns a map with "lat" and "lng" keys.
                    if(drivingRouteLine.getWayPoints().size()>2){
                        StringBuffer buffer=new StringBuffer();
                        //位置区域覆盖以后级别适配
                        for (int i=0;i<drivingRouteLine.getWayPoints().size();i++){
                            buffer.append(drivingRouteLine.getWayPoints().get(i).getLocation().longitude+",");
                            buffer.append(drivingRouteLine.getWayPoints().get(i).getLocation().latitude+";");
                        }
                        Map<String, Double> map= OrderPriceUtil.averageLocation(buffer.toString());
                        //移动地图到对应位置
                        if(mBaiduMap!=null) {
                            // LatLng takes latitude first, reversing the longitude-first order of
                            // the buffer.
                            MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(map.get("lat"), map.get("lng")));
                            mBaiduMap.animateMapStatus(mapUpdate);
                        }
                        //地图范围适配
                        float zoomLevel=OrderPriceUtil.mapZoomLevel(drivingRouteLine.getWayPoints().get(0).getLocation().longitude,drivingRouteLine.getWayPoints().get(drivingRouteLine.getWayPoints().size()-1).getLocation().longitude
                                ,drivingRouteLine.getWayPoints().get(0).getLocation().latitude,drivingRouteLine.getWayPoints().get(drivingRouteLine.getWayPoints().size()-1).getLocation().latitude);
                        AppLog.e("缩放级别为"+zoomLevel);
                        // The zoom is fitted from the first and last waypoints only; a level of 0
                        // from mapZoomLevel leaves the current zoom unchanged.
                        if(zoomLevel!=0){
                            //地图缩放级别适配
                            MapStatus.Builder builder = new MapStatus.Builder();
                            // This local builder shadows the field, so the field keeps the initial
                            // zoom of 15.
                            builder.zoom(zoomLevel);
                            //改变地图状态
                            if(mBaiduMap!=null) {
                                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            }

                        }
                    }
                }catch (Exception e){

                }
            }
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    /**
     * Returns without searching when APP.updateLocation(null) yields null. Otherwise it starts an
     * asynchronous driving search from the order's start coordinates to its end coordinates,
     * answered in onGetDrivingRouteResult.
     */
    public void searchButtonProcess() {
        if (APP.updateLocation(null) == null) {
            return;
        }
        // LatLng takes latitude first, matching the start_lat and end_lat order used here.
        LatLng st=new LatLng(orderAssignDTO.getStart_lat(),orderAssignDTO.getStart_lng());
        LatLng en=new LatLng(orderAssignDTO.getEnd_lat(),orderAssignDTO.getEnd_lng());
        PlanNode stNode =PlanNode.withLocation(st);
        PlanNode enNode =PlanNode.withLocation(en);
        mSearch.drivingSearch(mDrivingRoutePlanOption.from(stNode).to(enNode));
    }

    /**
     * 定制RouteOverly
     */
    private class DrivingRouteOverlay extends RouteOverlay {
        /**
         * As an inner class, this overlay reaches the fragment's own icons, so the start and end
         * markers are the scaled pins from initMarkerIcons.
         */
        public DrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return DriveringInfoFragment.getBpdStart(DriveringInfoFragment.this);
        }

        @Override
        public BitmapDescriptor getEndMarker() {
            return DriveringInfoFragment.getBpdEnd(DriveringInfoFragment.this);
        }

    }
}
