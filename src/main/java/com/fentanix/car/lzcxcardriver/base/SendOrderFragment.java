/*
 * Map screen where the user picks a route by dragging the map. The map centre at the end of each
 * drag becomes the start or end point, depending on which address field was tapped last, and a
 * reverse-geocode lookup fills in that point's address. Three order buttons first check that both
 * points and both addresses are set. They then convert the points from BD09 to GCJ-02 and send an
 * estimate request with the button's type. The reply starts the EstimateObserver,
 * CreateOrderClickListener and GrabOrderClickListener chain, and each step reaches back to this
 * fragment for context and lifecycle. A fifth button starts audio recording.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.AppLog;
import app.order.util.AppPrefs;
import app.order.util.ClickUtils;
import app.order.util.MessageUtils;
import app.record.AudioRecorder;
import app.misc.TrackService;
import app.rx.lifecycle.AutoDisposeUtils;

public class SendOrderFragment extends BaiDuMapBaseFragment {
    @BindView(R.id.mv_tag)
    public View mvTag;
    @BindView(R.id.mtv_startadr)
    public TextView mtvStartadr;
    @BindView(R.id.mtv_endadr)
    public TextView mtvEndadr;
    @BindView(R.id.mbtn1)
    public Button mbtn1;
    @BindView(R.id.mbtn2)
    public Button mbtn2;
    @BindView(R.id.center)
    public Space center;
    @BindView(R.id.mbtn3)
    public Button mbtn3;
    @BindView(R.id.mbtn4)
    public Button mbtn4;
    @BindView(R.id.mbtn5)
    public Button mbtn5;
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    // 当前是否在选择起点
    private boolean isstart = true;
    // 发出逆地理编码请求时是否在选择起点
    private boolean lookupIsStart = true;
    /**
     * Created in initView and destroyed in onDestroy; its lookups report back to the listener set
     * in initView.
     */
    private GeoCoder geoCoder;
    public MapStatus.Builder builder;
    /**
     * Map-centre points in BD09, exactly as the map reports them; they are converted only when an
     * estimate is sent.
     */
    public LatLng start, end;
    /**
     * Filled by reverse geocoding; hasRouteSelected requires both to be non-empty.
     */
    public String startadr, endadr;


    @Override
    public void onOrientationChanged(float bearing) {

    }

    @Override
    public void onDestroy() {
        // Removes the map listener before the geocoder is nulled, so a late drag callback cannot
        // call reverseGeoCode on a null geocoder.
        if (mBaiduMap != null) {
            mBaiduMap.setOnMapStatusChangeListener(null);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }

        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        // Keeps the record button's label in step with a recording that is already running when
        // the view is set up.
        if (AudioRecorder.getInstance().isRecording()) {
            mbtn5.setText("录音中");
        }
        //地图状态类
        builder = new MapStatus.Builder();
        builder.zoom(19);

        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        geoCoder = GeoCoder.newInstance();
        //逆地理编码检索监听类
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                try {
                    // Any exception here, such as a null result, is swallowed and leaves both the
                    // text and the stored address unchanged.
                    String name = result.getAddress();
                    // The field is the one that was selected when the request was sent.
                    if (lookupIsStart) {
                        mtvStartadr.setText("起始点：" + name);
                        startadr = name;
                    } else {
                        mtvEndadr.setText("目的地：" + name);
                        endadr = name;
                    }
                } catch (Exception ignored) {
                }

            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 地图状态改变开始
             * @param mapStatus 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            /**
             * 地图状态变化中
             * @param mapStatus 当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            /**
             * 地图状态改变结束
             * @param mapStatus 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Example: after the user taps the end field (isstart false) and drags, the new
                // centre goes into end before the lookup starts.
                LatLng center = mapStatus.target;
                if (isstart) {
                    start = center;
                } else {
                    end = center;
                }
                // The selection is copied now because the user may tap the other field before the
                // asynchronous result arrives, and the listener reads this copy rather than
                // isstart.
                lookupIsStart = isstart;
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(center);
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                AppLog.e("开始拖动地图");
            }
        });
    }

    public static SendOrderFragment newInstance() {
        SendOrderFragment fragment = new SendOrderFragment();
        return fragment;
    }


    @OnClick({R.id.mtv_startadr, R.id.mtv_endadr, R.id.mbtn1, R.id.mbtn2, R.id.mbtn3, R.id.mbtn4, R.id.mbtn5})
    public void onClick(View v) {
        // Fast repeated taps are dropped before any branch runs, including the field switches.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mtv_startadr:
                // Tapping an address field only changes which point the next drag sets and swaps
                // the pin icon; it does not move the map.
                isstart = true;
                mvTag.setBackgroundResource(com.belletor.im.R.mipmap.start_loc);
                break;
            case R.id.mtv_endadr:
                isstart = false;
                mvTag.setBackgroundResource(com.belletor.im.R.mipmap.end_loc);
                break;
            case R.id.mbtn1:
                // Buttons 1, 3 and 4 each send an estimate with their own number as the type,
                // after the route check has passed or shown its toast.
                if (!hasRouteSelected()) return;
                estimatePrice(1, start, end, startadr, endadr);
                break;
            case R.id.mbtn2: {
                if (!hasRouteSelected()) return;
                break;
            }
            case R.id.mbtn3: {
                if (!hasRouteSelected()) return;
                estimatePrice(3, start, end, startadr, endadr);
                break;
            }
            case R.id.mbtn4: {
                if (!hasRouteSelected()) return;
                estimatePrice(4, start, end, startadr, endadr);
                break;
            }
            case R.id.mbtn5: {
                // Starts recording under the current order's number, as the label then says.
                AudioRecorder.getInstance().startRecording(AppPrefs.orderNo(null));
                mbtn5.setText("录音中");
                break;
            }
        }
    }

    public final boolean hasRouteSelected() {
        // Fails if no drag has set a point yet, or if an address is still empty, which includes
        // the time before a geocode reply arrives.
        if (start == null || end == null || TextUtils.isEmpty(startadr) || TextUtils.isEmpty(endadr)) {
            MessageUtils.showShortToast("请选择起点和目的地");
            return false;
        }
        return true;
    }

    public final void estimatePrice(int type, LatLng start, LatLng end, String startadr, String endadr) {
        // 将预估价的点BD09坐标系转为高德GCJ-02坐标系
        com.amap.api.maps.model.LatLng startLatLng = TrackService.convertBaiduToAmap(start.latitude, start.longitude);
        com.amap.api.maps.model.LatLng endLatLng = TrackService.convertBaiduToAmap(end.latitude, end.longitude);
        // Bound to this fragment's lifecycle so the request is disposed together with it;
        // mContextWR is passed to the observer for its base class.
        MyConverter.getInstacne()
                .estimatePro(type, startLatLng.latitude, startLatLng.longitude, endLatLng.latitude, endLatLng.longitude, startadr, endadr)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new EstimateObserver(this, mContextWR, type, startLatLng, endLatLng, startadr, endadr));
    }


    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.send_order_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // As in the other fragments, binding runs after the base view exists and is kept in the
        // inherited unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
