/*
 * Shows an AMap map inside this fragment's layout, overlays a weighted heat map read from a
 * bundled asset, and reacts to bus events and button taps. initView attaches mMapView to
 * mfMapview, registers with the event bus, then calls loadHeatMap, which parses the asset into
 * weighted points, adds the layer, and installs a map click listener that toasts details of the
 * tapped heat cell. Event code 19 and the mll_guiwei button both convert the current location with
 * convertBaiduToAmap and centre the camera on it at zoom 19. The key field holds the traffic
 * toggle state, and lalast/lnlast let the locate button skip re-adding an unchanged marker.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatMapItem;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.WeightedLatLng;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.blankj.utilcode.util.Utils;
import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.GDMapBaseFragment;
import com.fentanix.car.lzcxcardriver.utlis.AppService;

import app.order.event.EventMessage;
import app.order.util.ClickUtils;
import app.order.util.MessageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc 描述:高德地图示例
 */

public class MainGDFragment extends GDMapBaseFragment {

    public MyLocationConfiguration myLocationConfiguration;

    /**
     * Static accessor for the fragment's heatMapLayer. The map click listener uses it to check
     * that the layer exists before querying it.
     */
    public static HeatMapLayer heatMapLayerOf(MainGDFragment mainGDFragment) {
        return mainGDFragment.heatMapLayer;
    }

    public static MainGDFragment newInstance() {
        MainGDFragment fragment = new MainGDFragment();
        return fragment;
    }

    /**
     * Bound by ButterKnife in onCreateView; initView adds mMapView into this container.
     */
    @BindView(com.galrifen.trip.driver.R.id.mf_mapview)
    public FrameLayout mfMapview;

    /**
     * Hidden again when miv_cancel_error is tapped.
     */
    @BindView(com.galrifen.trip.driver.R.id.mll_order_error)
    public LinearLayout mllOrderError;
    /**
     * Latitude and longitude last passed to addLocationMarker by the locate button. Both start at
     * 0.0, so the first tap with any non-zero position adds a marker.
     */
    private double lalast;
    private double lnlast;
    /**
     * True while this fragment has turned traffic on. It starts false, so the first mll_lukuang
     * tap enables traffic.
     */
    public boolean key;
    /**
     * EventBus delivers this on the main thread once eventBusRegister has run in initView. Only
     * code 19 is handled; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage orderMessage) {
        switch (orderMessage.getCode()) {
            case 19: // 设置司机位置
                // Returns without moving the map when APP.updateLocation(null) yields null or
                // AppService reports the app in the background. Each later call re-queries the
                // location rather than reusing one result.
                if (null == APP.updateLocation(null) || AppService.isAppBackground(Utils.getApp())) {
                    return;
                }
                LatLng point = convertBaiduToAmap(APP.updateLocation(null).getLatitude(),APP.updateLocation(null).getLongitude());
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        point, 19));
                addLocationMarker(point);
                break;
        }
    }

    /**
     * Inflates main_fragment_gd_layout with no parent, so its root layout params are not applied
     * at inflation.
     */
    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.main_fragment_gd_layout, null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView so the root it returns already holds the bound
        // views. The Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void initView() {
        // mMapView is attached before super.initView(). loadHeatMap runs last because it uses mMap
        // to add the layer and the click listener.
        mfMapview.addView(mMapView);
        super.initView();
        eventBusRegister();
        loadHeatMap();
    }

    /**
     * 加载热力图
     */
    private void loadHeatMap() {
        // The file is split into lines. Each line is read as "longitude,latitude,weight", e.g.
        // "10.5,20.25,3" becomes LatLng(20.25, 10.5) with weight 3.0.
        byte[] buffers = readFileContentsFromAssets(mContextWR, "heatmap/heatmap_honey.data");
        String content = new String(buffers);
        String[] text = content.split("\n");

        // Sized to the line count, and filled from index 0 only by lines with exactly three
        // comma-separated fields; other lines are skipped.
        WeightedLatLng[] weightedLatLngList = new WeightedLatLng[text.length];
        int i = 0;
        for (String str : text) {
            String[] latlngStr = str.split(",");
            if (latlngStr != null && latlngStr.length == 3) {
                weightedLatLngList[i++] = new WeightedLatLng(
                        new LatLng(Double.parseDouble(latlngStr[1]),
                                Double.parseDouble(latlngStr[0])), //纬度、经度
                        Double.parseDouble(latlngStr[2])//密度
                );
            }
        }
        //自定义渐变色
        int[] colors = new int[]{
                ContextCompat.getColor(mContextWR, R.color.hotmapcolor1),
                ContextCompat.getColor(mContextWR, R.color.hotmapcolor2),
                ContextCompat.getColor(mContextWR, R.color.hotmapcolor3),
                ContextCompat.getColor(mContextWR, R.color.hotmapcolor4),
                ContextCompat.getColor(mContextWR, R.color.hotmapcolor5),
                ContextCompat.getColor(mContextWR, R.color.hotmapcolor6),
                ContextCompat.getColor(mContextWR, R.color.hotmapcolor7)
        };
        int length = colors.length;
        //渐变因子
        float[] startPoints = new float[length];
        for (int ii = 0; ii < length; ii++) {
            // Gives each colour an evenly spaced start point. With 7 colours they are 0,
            // 1/7≈0.143, 2/7≈0.286 … 6/7≈0.857, so the last colour starts below 1.0.
            startPoints[ii] = 1f * ii / length;
        }
        HeatMapLayerOptions heatMapLayerOptions = new HeatMapLayerOptions();
        //热力图数据
        heatMapLayerOptions.weightedData(Arrays.asList(weightedLatLngList));
        //自定义渐变色
        heatMapLayerOptions.gradient(new Gradient(colors, startPoints));
        //热力核心圆半径的像素值(pixels)
        heatMapLayerOptions.size(2000);
        //热力图数据GPS坐标跟随地图变换而变换的频度(meters)
        heatMapLayerOptions.gap(1);
        //最小显示级别
        heatMapLayerOptions.minZoom(5);
        //最大显示级别
        heatMapLayerOptions.maxZoom(19);
        //设置热力图数据类型
        heatMapLayerOptions.type(2);
        //设置热力图图层覆盖顺序
        heatMapLayerOptions.zIndex(1);
        //添加热力图layer
        heatMapLayer = mMap.addHeatMapLayer(heatMapLayerOptions);

        // On a tap, getHeatMapItem looks up the heat cell at that point; a null item shows
        // nothing. The toast lists centre, intensity, indexes joined with a trailing comma, and
        // count. For example, indexes [3, 7] give "3,7," and a count of 2.
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Stops when the layer or the map is not available, or when no tap position is
                // given.
                if (heatMapLayerOf(MainGDFragment.this) == null || getMap(MainGDFragment.this) == null) {
                    return;
                }
                if (latLng == null) {
                    return;
                }
                HeatMapItem item = heatMapLayerOfFragment(MainGDFragment.this).getHeatMapItem(latLng);
                if (item != null) {
                    StringBuffer stringBuilder = new StringBuffer();
                    stringBuilder.append("热力中心：").append(item.getCenter()).append("\n");
                    stringBuilder.append("热力值：").append(item.getIntensity()).append("\n");
                    //将每个点的索引进行拼接
                    int[] indexs = item.getIndexes();
                    String indexStr = "";
                    for (int i : indexs) {
                        indexStr += i + ",";
                    }
                    stringBuilder.append("热力索引：").append(indexStr).append("\n");
                    stringBuilder.append("数据数量：").append(item.getIndexes().length);
                    MessageUtils.showShortToast(stringBuilder.toString());
                }
            }
        });
    }

    /**
     * Returns the same field as heatMapLayerOf; the click listener uses this one for the lookup.
     */
    public static HeatMapLayer heatMapLayerOfFragment(MainGDFragment mainGDFragment) {
        return mainGDFragment.heatMapLayer;
    }

    public static AMap getMap(MainGDFragment mainGDFragment) {
        return mainGDFragment.mMap;
    }

    /**
     * Reached through the binding's debouncing listeners and gated again by
     * ClickUtils.isFastClick, so rapid repeat taps are dropped.
     */
    @OnClick({com.galrifen.trip.driver.R.id.mll_lukuang, com.galrifen.trip.driver.R.id.mll_guiwei,com.galrifen.trip.driver.R.id.mll_refresh,com.galrifen.trip.driver.R.id.miv_cancel_error})
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case com.galrifen.trip.driver.R.id.mll_lukuang:
                // Flips traffic display and key together, so each tap alternates off and on.
                if (key) {
                    mMap.setTrafficEnabled(false);
                    key = false;
                    break;
                }
                mMap.setTrafficEnabled(true);
                key = true;
                break;
            case com.galrifen.trip.driver.R.id.mll_refresh:
                // Jumps to a fixed centre at zoom 8.5, regardless of the driver's position.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.673927, 119.996751), 8.5f));
                break;
            case com.galrifen.trip.driver.R.id.mll_guiwei:
                // The camera always recentres at zoom 19. The marker is only re-added, and the
                // stored coordinates updated, when latitude or longitude differs from the last
                // marked values.
                if (APP.updateLocation(null)!=null){
                    LatLng point = convertBaiduToAmap(APP.updateLocation(null).getLatitude(),APP.updateLocation(null).getLongitude());
                    if (APP.updateLocation(null).getLatitude()!=lalast||APP.updateLocation(null).getLongitude()!=lnlast){
                        addLocationMarker(point);
                        lalast=APP.updateLocation(null).getLatitude();
                        lnlast=APP.updateLocation(null).getLongitude();
                    }
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 19));
                }

                break;
            case com.galrifen.trip.driver.R.id.miv_cancel_error:
                mllOrderError.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Direction updates are ignored here.
     */
    @Override
    public void onDirectionChanged(float direction) {

    }

    /**
     * 读取Assets中的文件内容，拿到二进制byte数组
     *
     * @param filePath 文件路径
     * @return byte数组
     */
    public static byte[] readFileContentsFromAssets(Context mResourceContext, String filePath) {
        // Takes the size from available() and reads until that many bytes are filled. Returns null
        // when the size is 0, or on IOException or OutOfMemoryError.
        try {
            AssetManager am = mResourceContext.getAssets();
            InputStream is = am.open(filePath);
            int size = is.available();
            if (size == 0) {
                return null;
            }

            byte[] buffer = new byte[size];
            int offset = 0;
            while (offset < size) {
                offset += is.read(buffer, offset, size - offset);
            }

            is.close();
            return buffer;
        } catch (IOException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
