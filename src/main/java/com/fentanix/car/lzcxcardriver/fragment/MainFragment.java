/*
 * Shows a map with a rotating car marker at the current location, an optional grey route line, a
 * traffic toggle and a recenter button. initView applies zoom 19, registers for EventBus and
 * places the marker. After that, EventMessage codes drive the map: 1 moves the marker, 2 and 19
 * recenter, and 23 redraws the line. onOrientationChanged rotates the marker. Marker placement and
 * the manual recenters read APP.updateLocation(null), and a null result is treated as no fix: a
 * LoginTipDialog is shown and no marker is created.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment;

import app.util.DensityUtils;
import app.order.AppLog;
import app.order.event.EventMessage;

import app.misc.LoginTipDialog;
import app.order.util.BitmapUtils;
import app.order.util.ClickUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/*
* 首页
* */
public class MainFragment extends BaiDuMapBaseFragment {

    /**
     * Bound in onCreateView and hidden when miv_cancel_error is tapped.
     */
    @BindView(com.galrifen.trip.driver.R.id.mll_order_error)
    public LinearLayout mllOrderError;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Carries the zoom used when applying map status. initView and setMapKey each replace it with
     * a fresh builder at zoom 19, and event 19 reuses it.
     */
    public MapStatus.Builder builder;
    public MyLocationConfiguration myLocationConfiguration;
    /**
     * Traffic layer state toggled by mll_lukuang. It starts false, so the first tap turns traffic
     * on.
     */
    public boolean key;

    /**
     * 更新车的方向
     *
     * @param getResult
     */
    @Override
    public void onOrientationChanged(float getResult) {
        // Until addLocationMarker has placed a marker, for example when there is no fix, headings
        // are simply dropped.
        if (marker != null) {
            marker.setRotate(getResult);
        }
    }

    public Marker marker;
    public Overlay drawline;

    /**
     * 画线
     * */
    public final void drawPolyline(final List<LatLng> mPoints) {
        // Only one route line exists at a time, because the previous line is removed before the
        // new one is added.
        if (drawline != null) {
            removeOverlay(drawline);
        }
        // The width is converted from 7 dp to pixels so the line looks equally thick on any screen
        // density.
        PolylineOptions polyline = new PolylineOptions().width(DensityUtils.dpToPx(7.0F)).color(Color.parseColor("#8B8C91")).points(mPoints);
        drawline = mBaiduMap.addOverlay(polyline);
        // Recording the line in overlays lets the inherited overlay handling, such as
        // clearOverlays, remove it along with the marker.
        overlays.add(drawline);
    }

    /**
     * Runs on the main thread because it touches the map and the marker. Codes other than 1, 2, 19
     * and 23 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            //定位更新
            case 1:
                BDLocation bdLocation = (BDLocation) event.getData();
                // Fixes rejected by shouldIgnoreLocation leave the marker in place. Setting the
                // position both ways moves the marker together with any info window attached to
                // it.
                if (!shouldIgnoreLocation(bdLocation)) {
                    if (marker != null) {
                        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                        marker.setPosition(latLng);
                        marker.setPositionWithInfoWindow(latLng);
                    }
                }
                break;
            case 2:
                setMapKey((BDLocation) event.getData());
                break;
            //回到当前位置
            case 19:
                // Centres on the stored location with an animation, then applies zoom 19 from
                // builder. It needs both mBaiduMap and builder, so it does nothing before
                // initView.
                if (APP.updateLocation(null) != null) {
                    if (mBaiduMap != null && builder != null) {
                        //设置中心
                        MapStatusUpdate status;
                        status = MapStatusUpdateFactory.newLatLng(new LatLng(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude()));
                        mBaiduMap.animateMapStatus(status);
                        builder.zoom(19.0f);
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                }
                break;
            //画线
            case 23:
                // The cast checks only that the payload is a List; the types of its elements are
                // not checked.
                drawPolyline((List<LatLng>) event.getData());
                break;
        }
    }

    public final void initBitmapDescriptor() {
        // loc_icon is scaled to a 26 dp square so the marker keeps the same size on any density.
        // The resulting descriptor is reused by every marker placed later.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.loc_icon);
        bitmap = BitmapUtils.scaleBitmap(bitmap, DensityUtils.dpToPx(26.0F), DensityUtils.dpToPx(26.0F));
        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public final void addLocationMarker() {
        // Starts from clearOverlays so a repeated call replaces the marker and route line instead
        // of stacking new ones on top.
        clearOverlays();
        if (APP.updateLocation(null) != null) {
            moveToLatLng(new LatLng(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude()));
            LatLng point = new LatLng(APP.updateLocation(null).getLatitude(), APP.updateLocation(null).getLongitude());
            // The descriptor is built lazily in case this runs before initBitmapDescriptor has.
            if (bitmapDescriptor == null) {
                initBitmapDescriptor();
            }
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor).draggable(false);
            // For MarkerOptions, addOverlay returns the Marker itself, which is kept for later
            // moves and rotation.
            marker = (Marker) mBaiduMap.addOverlay(option);
            // Starts at the last heading, mXDirection. The centre anchor makes rotations pivot
            // around the middle of the car icon.
            marker.setRotate(mXDirection);
            marker.setAnchor(0.5f, 0.5f);
            overlays.add(marker);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initBitmapDescriptor();
        builder = new MapStatus.Builder();
        builder.zoom(19.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Registers before the marker exists, so location and orientation events that arrive in
        // between are no-ops because marker is still null.
        eventBusRegister();
        // With no fix, the dialog is shown and addLocationMarker then only clears overlays.
        if (APP.updateLocation(null) == null) {
            //没有定位到，弹出对话框
            new LoginTipDialog(mContextWR, false);
        }
        addLocationMarker();
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.main_fragment_layout, null);
    }

    //设中心的地图
    public void setMapKey(BDLocation location){
        // location must be non-null; the mll_guiwei branch checks this before calling. The method
        // replaces builder with a fresh zoom-19 one, applies it, then centres on the point.
        if (mBaiduMap != null) {
            LatLng originLatLng;
            originLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            builder = new MapStatus.Builder();
            builder.zoom(19.0f);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            //移动中心
            moveToLatLng(originLatLng);
        }
    }

    @OnClick({com.galrifen.trip.driver.R.id.mll_lukuang, com.galrifen.trip.driver.R.id.mll_refresh,
            com.galrifen.trip.driver.R.id.mll_guiwei, com.galrifen.trip.driver.R.id.miv_cancel_error})
    public void onClick(View view) {
        // Taps that ClickUtils.isFastClick reports as too quick are ignored, on top of the
        // debouncing done in the binding.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case com.galrifen.trip.driver.R.id.mll_lukuang://查看当前路况
                if (key) {
                    mBaiduMap.setTrafficEnabled(false);
                    key = false;
                } else {
                    mBaiduMap.setTrafficEnabled(true);
                    key = true;
                }
                break;
            case com.galrifen.trip.driver.R.id.mll_refresh://刷新
                break;
            case com.galrifen.trip.driver.R.id.mll_guiwei://归位
                if (APP.updateLocation(null) == null) {
                    //没有定位到，弹出对话框
                    new LoginTipDialog(mContextWR, false);
                } else {
                    setMapKey(APP.updateLocation(null));
                }
                break;
            case com.galrifen.trip.driver.R.id.miv_cancel_error:
                mllOrderError.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's @BindView and @OnClick members to the inflated view. unbinder is
        // the inherited field used to release them later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Detaches the map click listener and drops the marker before the base class tears down.
        if (mBaiduMap != null) {
            mBaiduMap.setOnMapClickListener(null);
        }
        AppLog.e("mainfragment销毁了");
        if (marker != null) {
            marker = null;
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause to the Baidu MapView so it follows the fragment lifecycle.
        if (mapview != null) {
            mapview.onPause();
        }
    }


}
