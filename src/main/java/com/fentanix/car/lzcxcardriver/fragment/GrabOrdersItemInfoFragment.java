/*
 * Shows one grabbable order's details with its driving route on a Baidu map and lets the driver
 * claim the order. initView reads the order from the "info" argument, fills the order view and
 * prepares the start and end marker icons. It then creates the route search with this fragment as
 * listener, shows loading and starts a time-first driving search. onGetDrivingRouteResult draws
 * the first route line through RouteOverlay, which takes its markers from those icons. The grab
 * card asks for confirmation, then sends the order number with the current location and finishes
 * the host activity on completion; onDestroy recycles the icons and destroys the search.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obdator.mylibrary.utils.basebean.GrabOrderDto;
import com.obdator.mylibrary.utils.basebean.StriveCallbackDTO;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment;
import com.fentanix.car.lzcxcardriver.view.OrderInfoTimeView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.common.util.ConfigFormatter;
import app.util.DensityUtils;
import app.order.util.ViewUtils;
import app.misc.DialogHelper;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.BitmapUtils;
import app.driver.base.common.util.ProgressHelper;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.rx.lifecycle.AutoDisposeUtils;

import org.greenrobot.eventbus.EventBus;

public class GrabOrdersItemInfoFragment extends BaiDuMapBaseFragment implements OnGetRoutePlanResultListener {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.orderinfo)
    public OrderInfoTimeView orderinfo;
    @BindView(R.id.mtv_next)
    public TextView mtvNext;
    @BindView(R.id.mcdv_grab)
    public CardView mcdvGrab;
    /**
     * Created in initView and destroyed in onDestroy; it reports back through this fragment's
     * route-result callbacks.
     */
    private RoutePlanSearch mSearch = null;    // 搜索模块
    /**
     * Start and end marker images handed to RouteOverlay through getStartIcon and getEndIcon, and
     * recycled in onDestroy.
     */
    private BitmapDescriptor bpd_start;
    private BitmapDescriptor bpd_end;
    private GrabOrderDto bean;
    /**
     * Holds the successful driving result whose first route line is drawn.
     */
    private DrivingRouteResult mDrivingRouteResult = null;
    /**
     * Built in initViewListener, which must run before searchButtonProcess because the search
     * reads endpoints from this option.
     */
    private DrivingRoutePlanOption mDrivingRoutePlanOption;

    public static GrabOrdersItemInfoFragment newInstance() {
        GrabOrdersItemInfoFragment fragment = new GrabOrdersItemInfoFragment();
        return fragment;
    }

    /**
     * 初始化图标
     */
    public final void initIcons() {
        // Each icon is decoded from a mipmap, scaled to 22 by 25 dp converted to pixels, and
        // wrapped as a map marker descriptor.
        bpd_start = BitmapDescriptorFactory
                .fromBitmap(BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.start_loc), DensityUtils.dpToPx(22.0F), DensityUtils.dpToPx(25.0F)));
        bpd_end = BitmapDescriptorFactory
                .fromBitmap(BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.end_loc), DensityUtils.dpToPx(22.0F), DensityUtils.dpToPx(25.0F)));
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            // The order arrives as a Serializable under the "info" key.
            bean = (GrabOrderDto) getArguments().getSerializable("info");
        }
        orderinfo.setGrabOrderInfo(bean);
        initIcons();
        // Order matters here: the icons exist before any route can be drawn, and both the search
        // with its listener and the plan option from initViewListener exist before
        // searchButtonProcess uses them.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        initViewListener();
        // This is dismissed in onGetDrivingRouteResult, or in searchButtonProcess when the search
        // is skipped.
        ProgressHelper.getInstance().showLoading(mContext);
        searchButtonProcess();
        ViewUtils.applyPressedEffect(mcdvGrab);
        mcdvGrab.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The confirm dialog calls back with the tapped button view, and its tag decides
                // whether to grab.
                DialogHelper.showConfirmGrabDialog(mContext, (viewButton) -> {
                    onGrabClicked(viewButton);
                });
            }

            private void onGrabClicked(View view) {
                // Only a button tagged 1 sends the request; any other tag is ignored.
                if (((int) view.getTag()) == 1) {
                    // With no location fix the driver gets a toast and no request is sent;
                    // otherwise the current latitude and longitude go with the order number.
                    if (APP.updateLocation(null) == null){
                        MessageUtils.showShortToast("请检查手机定位");
                        return;
                    }
                    MyConverter.getInstacne().grabOrder(bean.getOrderNo(), APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude())
                            .as(AutoDisposeUtils.bindLifecycle(GrabOrdersItemInfoFragment.this)).subscribe(new RxObserver<Optional>(mContext) {

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The grab is treated as done on completion rather than in onSuccess,
                            // and the host activity is finished.
                            GrabOrdersItemInfoFragment.finishFromGrab(GrabOrdersItemInfoFragment.this);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            super.onError(errorCode, errorMessage);
                            // For this one error code, events 14 and 73 are both posted with a DTO
                            // whose strive status is false; other errors get only the base
                            // handling.
                            if (errorCode.equals("0118010")) {
                                StriveCallbackDTO dto = new StriveCallbackDTO();
                                dto.setStrive_status(false);
                                EventBus.getDefault().post(new EventMessage<>(14, dto));
                                EventBus.getDefault().post(new EventMessage<>(73, dto));
                            }
                        }

                        @Override
                        public void onSuccess(Optional optional) {

                        }
                    });
                }
            }
        });
    }

    public void initViewListener() {
        mDrivingRoutePlanOption = new DrivingRoutePlanOption();
        // The time-first driving policy asks the search to favour travel time when choosing
        // routes.
        mDrivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @BindView fields of the view built by the base class, and the returned
        // Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Both marker descriptors are recycled and nulled, and the search is destroyed, before the
        // base class tears down.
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


    @Override
    public View createContentView() {
        // The layout comes from com.galrifen.trip.driver.R, unlike the view IDs and icons, which
        // use the imported R class.
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.grab_order_info_layout, null);
    }

    @Override
    public void onOrientationChanged(float v) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // There are three outcomes. An ambiguous address toasts and logs the suggestions. A null
        // result or RESULT_NOT_FOUND toasts "no result". Anything else draws a route only for
        // NO_ERROR with at least one route line. Loading is dismissed in every case.
        ProgressHelper.getInstance().dismissLoading();
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            MessageUtils.showShortToast("没有找到路径规划");
            AppLog.e("没有找到路径规划问题是：" + ConfigFormatter.format(result.getSuggestAddrInfo()));
        } else if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            // A drawable result needs NO_ERROR and at least one route line, and only the first
            // line is drawn.
            if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getRouteLines().size() > 0) {
                try {
                    mDrivingRouteResult = result;
                    RouteOverlay overlay = new RouteOverlay(mBaiduMap);
                    // The overlay also becomes the map's marker click listener, and zoomToSpan
                    // fits the camera around the drawn route.
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(mDrivingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                } catch (Exception e) {
                    // Drawing errors are printed and otherwise ignored, which leaves the map
                    // without a route.
                    e.printStackTrace();
                }
            }
        } else {
            MessageUtils.showShortToast("抱歉，未找到结果");
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    public void searchButtonProcess() {
        // Any coordinate equal to 0 counts as missing. For example, a start at (30.5, 114.3) with
        // an end latitude of 0 skips the search entirely, so no result callback will arrive.
        if (bean.getStartLat() == 0 || bean.getStartLng() == 0 || bean.getEndLat() == 0 || bean.getEndLng() == 0) {
            ProgressHelper.getInstance().dismissLoading();
            return;
        }
        LatLng start = new LatLng(bean.getStartLat(), bean.getStartLng());
        LatLng end = new LatLng(bean.getEndLat(), bean.getEndLng());
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        // from and to are set on the shared option object, so each call replaces the previous
        // endpoints.
        mSearch.drivingSearch((mDrivingRoutePlanOption.from(stNode).to(enNode)));
    }

    /**
     * Supplies this fragment's start and end icons as the route markers; the drawing itself comes
     * from the base overlay.
     */
    public class RouteOverlay extends app.driver.base.core.ui.overlay.RouteOverlay {
        public RouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return getStartIcon(GrabOrdersItemInfoFragment.this);
        }

        @Override
        public BitmapDescriptor getEndMarker() {
            return getEndIcon(GrabOrdersItemInfoFragment.this);
        }
    }

    /**
     * These static accessors read private fields of a given fragment; RouteOverlay uses the icon
     * getters and the grab observer uses finishFromGrab.
     */
    public static BitmapDescriptor getStartIcon(GrabOrdersItemInfoFragment grabOrdersItemInfoFragment) {
        return grabOrdersItemInfoFragment.bpd_start;
    }

    public static BitmapDescriptor getEndIcon(GrabOrdersItemInfoFragment grabOrdersItemInfoFragment) {
        return grabOrdersItemInfoFragment.bpd_end;
    }

    public static GrabOrderDto getBean(GrabOrdersItemInfoFragment grabOrdersItemInfoFragment) {
        return grabOrdersItemInfoFragment.bean;
    }

    public static void finishFromGrab(GrabOrdersItemInfoFragment grabOrdersItemInfoFragment) {
        grabOrdersItemInfoFragment.finishActivity();
    }
}
