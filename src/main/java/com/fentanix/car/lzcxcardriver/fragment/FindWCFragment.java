/*
 * Shows nearby toilets on a Baidu map and starts Baidu turn-by-turn navigation to one of them.
 * initView places a car marker at the app's last location, opens a PoiSearch whose results come
 * back to onGetPoiResult, and sets up the list adapter over mAllPoi. onGetPoiResult refills that
 * list, redraws one marker per result while keeping the car marker, and moves the map to a point
 * computed from all results. Tapping a row bounces its marker, and its navigate button plans a
 * route whose progress comes back to the main-thread handler, which opens the guidance screen. A
 * loading dialog is shown for both the search and the route plan, and the result callbacks dismiss
 * it.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.HomeMainActivity;
import com.fentanix.car.lzcxcardriver.activity.BNDemoRouteGuideActivity;
import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.common.util.ConfigFormatter;
import app.util.DensityUtils;
import app.misc.LoginTipDialog;
import app.misc.RoutePlanner;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.BitmapUtils;
import app.order.util.ClickUtils;
import app.driver.base.common.util.ProgressHelper;
import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.order.util.MessageUtils;
import app.order.util.adapter.CommonAdapter;
import app.order.util.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查找附近厕所
 *
 */
public class FindWCFragment extends BaiDuMapBaseFragment implements OnGetPoiSearchResultListener {

    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mcl_takephoto)
    public ConstraintLayout mclTakephoto;
    @BindView(com.galrifen.trip.driver.R.id.mcd_guiwei)
    public CardView mcdGuiwei;

    @BindView(com.galrifen.trip.driver.R.id.mrl_list)
    public RecyclerView mrlList;

    @BindView(com.galrifen.trip.driver.R.id.mll_guiwei)
    public LinearLayout mllGuiwei;
    /**
     * Car icon, 24x46 dp, set by initBitmapDescriptors and recycled and set to null in onDestroy.
     */
    public BitmapDescriptor bitmapDescriptorcar;

    /**
     * Map status builder set to zoom 15 by initView and setMapKey; the back-to-location event
     * reuses it to reset the zoom.
     */
    public MapStatus.Builder builder;

    /**
     * Stays null if no location was known when initView ran; while set, it is the one overlay that
     * onGetPoiResult keeps when it clears the others.
     */
    private Marker markercar;

    private PoiSearch mPoiSearch = null;//检索模块，Poi检索主入口类

    //索要更新UI的
    private List<PoiInfo> mAllPoi = new ArrayList<>();

    /**
     * Bound to the main looper because startNavigation hands it to routePlanToNavi, and its
     * branches show toasts, dismiss the dialog and start an activity.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    AppLog.log("开始导航算路开始");
                    break;
                case 1002:
                    AppLog.log("开始导航算路成功");
                    //算路成功
                    Bundle obj = (Bundle) msg.obj;
                    if (obj != null) {
                        String info = obj.getString("traffic_limit_info");
                        AppLog.log("开始导航躲避限行消息info = " + info);
                    }
                    break;
                case 8000:
                    // The route callback can arrive after the fragment is detached, and
                    // startActivity on a detached fragment would throw, so the loading dialog is
                    // left alone in that case.
                    if (isAdded()) {
                        AppLog.log("开始导航算路成功准备进入导航");
                        ProgressHelper.getInstance().dismissLoading();
                        startActivity(new Intent(mContextWR,BNDemoRouteGuideActivity.class));
                    }
                    break;
                case 1003:
                    AppLog.log("开始导航算路失败");
                    // This failure branch must also dismiss the loading dialog opened by
                    // startNavigation, or it would stay on screen.
                    MessageUtils.showShortToast("路线寻找失败");
                    ProgressHelper.getInstance().dismissLoading();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.findwc_layout, null);

        return view;
    }

    public static FindWCFragment newInstance() {
        return new FindWCFragment();
    }

    @Override
    public void onOrientationChanged(float x) {
        // Turns the car icon to the new heading; the marker is null until addCarMarker runs, so
        // early sensor updates are dropped.
        if (markercar != null) markercar.setRotate(x);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage messageEven) {
        switch (messageEven.getType()) {
            case 2:
                // 定位更新，以新位置为地图中心
                setMapKey((BDLocation) messageEven.getData());
                break;
            case 19:
                // 回到当前位置
                if (APP.updateLocation(null) != null && mBaiduMap != null && builder != null) {
                    // Runs only when a location, the map and the builder all exist;
                    // updateLocation(null) is called again for each coordinate.
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newLatLng(new LatLng(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude()));
                    mBaiduMap.animateMapStatus(u);
                    builder.zoom(15f);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
                break;
        }
    }

    /**
     * Moves the marker up by 100 screen pixels and back, not around a point: with the marker on
     * screen at (300, 500) the middle point is (300, 400), turned back into a LatLng through the
     * map projection. The pixel offset is fixed, so the distance on the ground depends on the
     * current zoom.
     */
    public final Animation createRotatingAnimation(LatLng rotateCenter) {
        // 获取该点的屏幕坐标
        Point center = mBaiduMap.getProjection().toScreenLocation(rotateCenter);
        // 计算上方一点的位置，y坐标减少100
        Point up = new Point(center.x, center.y - 100); // 上方100个像素点
        // 将上方点的屏幕坐标转换为地理坐标
        LatLng upGeo = mBaiduMap.getProjection().fromScreenLocation(up);
        // 在原位置与上方点之间移动
        Transformation moveTransformation = new Transformation(rotateCenter, upGeo, rotateCenter);
        moveTransformation.setDuration(500); // 动画持续0.5秒
        moveTransformation.setRepeatMode(Animation.RepeatMode.RESTART);
        // Each run lasts 500 ms and uses RESTART mode with a repeat count of 1; the listener
        // methods below are empty, so nothing happens when the animation ends.
        moveTransformation.setRepeatCount(1);

        // 添加动画监听器
        moveTransformation.setAnimationListener(new com.baidu.mapapi.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationRepeat() {

            }

            @Override
            public void onAnimationCancel() {

            }
        });
        return moveTransformation;
    }

    /**
     * Decodes and scales both icons again on each call: the toilet pin to 26x26 dp and the car to
     * 24x46 dp, with dp turned into pixels for the device density.
     */
    public final void initBitmapDescriptors() {
        Resources resources = getResources();
        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                BitmapUtils.resizeBitmap(BitmapFactory.decodeResource(resources, R.mipmap.wcloc), DensityUtils.dpToPx(26f), DensityUtils.dpToPx(26f)));
        bitmapDescriptorcar = BitmapDescriptorFactory.fromBitmap(
                BitmapUtils.resizeBitmap(BitmapFactory.decodeResource(resources, R.mipmap.car_icon), DensityUtils.dpToPx(24f), DensityUtils.dpToPx(46f)));
    }

    /**
     * Requires a current location, because updateLocation(null) is dereferenced without a check.
     * The first node is built by createEndNode from the current location and the second by
     * createStartNode from the given lat/lng, and routePlanToNavi gets them in that order. The
     * loading dialog shown here is dismissed by the handler's success or failure branch.
     */
    public final void startNavigation(double lat, double lng) {
        ProgressHelper.getInstance().showLoading(mContextWR);
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(RoutePlanner.getInstance().createEndNode(APP.updateLocation(null).getLatitude(),APP.updateLocation(null).getLongitude()));
        list.add(RoutePlanner.getInstance().createStartNode(lat, lng));
        // Any running cruise session is stopped before a route is planned.
        if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted()){
            BaiduNaviManagerFactory.getCruiserManager().stopCruise();
        }
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(list,1,new Bundle(), handler);
    }

    public final void addCarMarker(double lat, double lng) {
        LatLng point = new LatLng(lat, lng);
        if (bitmapDescriptorcar == null) initBitmapDescriptors();
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmapDescriptorcar).draggable(false);
        markercar = (Marker) mBaiduMap.addOverlay(option);
        // Anchoring at (0.5, 0.5) makes the marker turn about its centre, so setting the heading
        // does not shift the icon off its position.
        markercar.setRotate(mXDirection);
        markercar.setAnchor(0.5f, 0.5f);
        overlays.add(markercar);

    }

    /**
     * Each marker is added to overlays, which startMarkerAnimation searches and clearOverlays or
     * removeOtherOverlays empty.
     */
    public final void addPoiMarker(double lat, double lng) {
        LatLng point = new LatLng(lat, lng);
        if (bitmapDescriptor == null) initBitmapDescriptors();
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor).draggable(false);
        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        overlays.add(marker);
    }

    @Override
    public void initView() {
        super.initView();
        // With no location yet, no car marker is made and markercar stays null.
        if (APP.updateLocation(null) != null)
            addCarMarker(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude());
        builder = new MapStatus.Builder();
        builder.zoom(15f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // The search below dismisses this dialog either itself, when there is no location, or in
        // onGetPoiResult.
        ProgressHelper.getInstance().showLoading(mContextWR);
        mPoiSearch = PoiSearch.newInstance();
        // The listener is set before searchNearbyProcess so the result reaches this fragment's
        // onGetPoiResult.
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        initBitmapDescriptors();
        searchNearbyProcess();

        //初始化adapter
        commonAdapter = new CommonAdapter<PoiInfo>(mContext, com.galrifen.trip.driver.R.layout.item_wc_info, mAllPoi) {

            // Finds markers by exact double equality with the POI's location; this matches because
            // each POI marker was made from those same coordinates. Every overlay that matches is
            // animated, the car marker included if it sits at the same point.
            private void startMarkerAnimation(PoiInfo p, View view) {
                for (int i = 0; i < overlays.size(); i++) {
                    if (p.getLocation().latitude == ((Marker) overlays.get(i)).getPosition().latitude &&
                            p.getLocation().longitude == ((Marker) overlays.get(i)).getPosition().longitude) {//如果点击和marker上相同
                        ((Marker) overlays.get(i)).setAnimation(createRotatingAnimation(((Marker) overlays.get(i)).getPosition()));
                        ((Marker) overlays.get(i)).startAnimation();
                    }
                }
            }

            @Override
            public void convert(ViewHolder holder, final PoiInfo p, int position) {
                holder.setText(com.galrifen.trip.driver.R.id.mtv_wcname, p.getName());
                holder.setText(com.galrifen.trip.driver.R.id.mtv_info, p.getAddress());
                // The navigate button uses a throttled listener so repeated taps do not start
                // several route plans.
                holder.getView(com.galrifen.trip.driver.R.id.mll_todaohang).setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        startNavigation(p.getLocation().latitude, p.getLocation().longitude);
                    }
                });
                holder.itemView.setOnClickListener(v -> startMarkerAnimation(p, v));

            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mrlList.setLayoutManager(layoutManager);
        mrlList.setAdapter(commonAdapter);


        // Registering here lets Event receive location updates and the back-to-location request on
        // the main thread.
        eventBusRegister();
        setOrentationKey(true);
    }

    // 发起检索
    public void searchNearbyProcess() {
        // With no location there is nothing to search around, so the dialog opened by initView is
        // dismissed right here.
        if (APP.updateLocation(null) == null) {
            MessageUtils.showShortToast("请检查手机定位");
            ProgressHelper.getInstance().dismissLoading();
        } else {
            LatLng ll = new LatLng(APP.updateLocation(null).getLatitude(),
                    APP.updateLocation(null).getLongitude());
            // Searches the first page (pageNum 0) of keyword matches within a 5000 m radius of the
            // current location, with radiusLimit false and scope 2 passed to the Baidu search as
            // given.
            PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().keyword("厕所")
                    .location(ll)
                    .radius(5000)
                    .pageNum(0)
                    .radiusLimit(false)
                    .scope(2);

            mPoiSearch.searchNearby(nearbySearchOption);
        }
    }

    @OnClick({})
    public void onClick() {
        // Taps that ClickUtils counts as too fast are ignored. With no location a LoginTipDialog
        // is built; otherwise the map is centred on the current location.
        if (ClickUtils.isFastClick()) return;
        if (APP.updateLocation(null) == null) new LoginTipDialog(mContextWR, false);
        else setMapKey(APP.updateLocation(null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the car descriptor is recycled here; the search object is destroyed so it sends no
        // more results.
        if (bitmapDescriptorcar != null) {
            bitmapDescriptorcar.recycle();
            bitmapDescriptorcar = null;
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or RESULT_NOT_FOUND shows a toast and ends here. Other error codes skip
        // the block below and only dismiss the dialog.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            HomeMainActivity.showToast("未找到结果");
            ProgressHelper.getInstance().dismissLoading();
            return;
        }
        try {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // The list is cleared and refilled in place because the adapter holds this same
                // list object; assigning a new list would leave the adapter showing the old one.
                mAllPoi.clear();
                mAllPoi.addAll(result.getAllPoi());
                commonAdapter.notifyDataSetChanged();
                StringBuffer points = new StringBuffer();
                //添加点
                if (markercar == null) {//清理所有marker
                    // With no car marker every overlay is removed; otherwise all overlays except
                    // markercar are removed, so the car stays on the map while old POI pins go.
                    clearOverlays();
                } else {
                    removeOtherOverlays(markercar);
                }
                for (int i = 0; i < mAllPoi.size(); i++) {
                    // Builds a "lng,lat;" string: two results at (lat 39.9, lng 116.1) and (lat
                    // 39.7, lng 116.3) give "116.1,39.9;116.3,39.7;".
                    points.append(mAllPoi.get(i).getLocation().longitude + ",");
                    points.append(mAllPoi.get(i).getLocation().latitude + ";");
                    addPoiMarker(mAllPoi.get(i).getLocation().latitude, mAllPoi.get(i).getLocation().longitude);
                }
                // The map is moved to the "lat" and "lng" entries that averageLocation returns for
                // that string; the zoom is not changed.
                Map<String, Double> map = OrderPriceUtil.averageLocation(points.toString());
                if (mBaiduMap != null) {
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newLatLng(new LatLng(map.get("lat"), map.get("lng")));
                    mBaiduMap.animateMapStatus(u);
                }
                AppLog.log("找到附近的厕所" + ConfigFormatter.format(mAllPoi));
            }
        } catch (Exception e) {
        }
        // Runs after both the normal path and a caught exception, so the loading dialog is closed
        // in either case.
        ProgressHelper.getInstance().dismissLoading();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    /**
     * 设置地图中心点
     *
     * @param bdLocation
     */
    public void setMapKey(BDLocation bdLocation) {
        // bdLocation must be non-null whenever the map exists. Each call makes a new zoom-15
        // builder, applies it, and then moves to the centre through moveToLatLng.
        if (mBaiduMap != null) {
            LatLng center = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            builder = new MapStatus.Builder();
            builder.zoom(15f);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            moveToLatLng(center);
        }
    }

}
