/*
 * Shows an AMap map centred on the driver's last known location and draws the heat points that a
 * HeatMapPresenter delivers through showHeatPoints. initViews attaches the presenter and moves the
 * camera once location permission is available. That happens either right away or through
 * onRequestPermissionsResult with request code 1013. onCreate passes the lifecycle to the MapView
 * and keeps its AMap in aMap, which showHeatPoints draws on, and the other lifecycle callbacks
 * forward to the MapView as the map SDK needs.
 */
package com.galrifen.trip.driver.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.TileOverlayOptions;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.manager.location.GpsSettingsHelper;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.impl.HeatMapPresenter;
import com.galrifen.trip.driver.presenter.view.HeatMapView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.utils.PermissionUtils;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;

import java.util.Arrays;

public class HeatMapActivity extends BaseActivity implements HeatMapView, TitleBar.TitleBarClickListener{
    public static final String TAG = "HeatMapActivity";

    @BindView(R.id.heat_map_title)
    public TitleBar mTitleBar;
    @BindView(R.id.heat_map_mapview)
    public MapView mMapView;

    /**
     * Five colours run from fully transparent (alpha 0), through steps at alpha 100, to opaque
     * orange. They pair one-to-one with gradientPositions, so both arrays must keep the same
     * length.
     */
    private static final int[] gradientColors = {
            Color.argb(0, 254, 207, 160),// 透明
            Color.argb(100, 254, 185, 116),
            Color.argb(100, 254, 164, 76),
            Color.argb(100, 254, 144, 36),
            Color.rgb(254, 126, 0)// 橙色
    };

    /**
     * Each value in 0..1 places the matching colour on the heat intensity scale; for example, 0.6
     * maps to the third colour.
     */
    public static final float[] gradientPositions = {
            0.0f, 0.3f, 0.6f, 0.9f, 1.0f};

    /**
     * Built once and shared by every heat overlay this class creates.
     */
    public static final Gradient gradient = new Gradient(gradientColors,
            gradientPositions);


    private HeatMapPresenter heatMapPresenter;

    private AMap aMap;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }
    @Override
    public int getLayoutId() {
        return R.layout.heat_map_main;
    }

    @Override
    public String getPageTitle() {
        return "热力图";
    }

    @Override
    public void initViews() {
        mTitleBar.configure(true, getString(R.string.thermodynamic_diagram), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this).setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);
        heatMapPresenter = new HeatMapPresenter();
        heatMapPresenter.setCallback(new ActivityCallback(this));
        heatMapPresenter.attachView(this);

        // Request code 1013 ties this check to the matching case in onRequestPermissionsResult.
        // When the check returns true, the camera moves at once.
        if (PermissionUtils.checkLocationPermission(this, 1013)) {
            moveToCurrentLocation();
        }
    }

    /**
     * Uses the cached fix in CurrentLocationHolder rather than asking for a new one. With no fix
     * yet, it opens the GPS settings instead and leaves the camera where it was.
     */
    private void moveToCurrentLocation() {
        if (CurrentLocationHolder.getInstance().location != null) {
            mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
                    CurrentLocationHolder.getInstance().location.getLatitude(), CurrentLocationHolder.getInstance().location
                    .getLongitude())));
        } else {
            GpsSettingsHelper.openGpsSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so mMapView is bound before use. The null checks here and in
        // the other lifecycle methods cover a view that was not bound.
        super.onCreate(savedInstanceState);
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
            aMap = mMapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    @Override
    public void showHeatPoints(LatLng[] latLngs) {
        // Each call builds a new provider from all the given points and adds a new tile overlay,
        // so overlays from earlier calls stay on the map alongside it. Radius 20 sets how far each
        // point's heat spreads.
        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
        // Create the HeatmapTileProvider
        builder.data(Arrays.asList(latLngs))
                .gradient(gradient)
                .radius(20);    // Set heatmap radius
        HeatmapTileProvider mProvider = builder.build();

        // Creates a TileOverlayOptions for the HeatmapTileProvider
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(mProvider);

        // Applies the HeatmapTileProvider to the TileOverlay
        aMap.addTileOverlay(tileOverlayOptions);

        // Language 2 switches the map labels to English, and every other value uses Chinese.
        if (LanguageManager.getInstance(this).getLanguage() == 2) {
            aMap.setMapLanguage("en");
        } else {
            aMap.setMapLanguage("zh_cn");
        }
        // Zoom 15 changes only the scale, so the map keeps whatever centre moveToCurrentLocation
        // set.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView == null) return;
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView == null) return;
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView == null) return;
        mMapView.onDestroy();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        //更新权限
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1013:
                // An empty permissions array means the request ended before the user answered, so
                // nothing is done.
                if (permissions.length == 0) {
                    return;
                }
                // Only the ACCESS_COARSE_LOCATION entry decides the outcome: granted moves the
                // camera and refused shows a short toast. Other entries in the arrays are ignored.
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            moveToCurrentLocation();
                        } else {
                            Toast.makeText(TApp.getInstance(), "请到设置开启位置权限", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }
}
