// Stand-in for the AMap navigation SDK's AMapNaviView (the served navi SDK lacks classes the app uses and
// needs native code): the map stand-in's MapView showing the navigation of the process's AMapNavi: the
// planned route, the car and, when the options ask for it, the leader line from the car to the end; the
// camera follows the car (auto lock) or fits the route (auto zoom). It tells its listener when it is
// loaded (after onCreate).
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class AMapNaviView extends MapView {
    private static final int ROUTE_COLOR = Color.rgb(0x3A, 0x8E, 0xE6);

    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private AMapNavi engine;
    private final AMapNavi.RouteObserver observer = this::show;
    private Polyline routeLine;
    private Polyline leaderLine;
    private Marker carMarker;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
        setKeepScreenOn(options.screenAlwaysBright);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = AMapNavi.getInstance(getContext());
        engine.addObserver(observer);
        post(() -> {
            if (listener != null) {
                listener.onNaviViewLoaded();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (engine != null) {
            engine.removeObserver(observer);
        }
        super.onDestroy();
    }

    private void show(List<NaviLatLng> route, NaviLatLng car) {
        if (routeLine != null) {
            routeLine.remove();
        }
        PolylineOptions line = new PolylineOptions().color(ROUTE_COLOR).width(12);
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (NaviLatLng point : route) {
            line.add(latLng(point));
            bounds.include(latLng(point));
        }
        routeLine = getMap().addPolyline(line);
        if (leaderLine != null) {
            leaderLine.remove();
            leaderLine = null;
        }
        if (car == null) {
            getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
            return;
        }
        if (carMarker == null) {
            carMarker = getMap().addMarker(new MarkerOptions().position(latLng(car)));
        } else {
            carMarker.setPosition(latLng(car));
        }
        if (options.leaderLineColor != 0) {
            leaderLine = getMap().addPolyline(new PolylineOptions().color(options.leaderLineColor).width(4)
                    .add(latLng(car), latLng(route.get(route.size() - 1))));
        }
        if (options.autoLockCar) {
            getMap().moveCamera(CameraUpdateFactory.newLatLng(latLng(car)));
        } else if (options.autoChangeZoom) {
            bounds.include(latLng(car));
            getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
        }
    }

    private static LatLng latLng(NaviLatLng point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
