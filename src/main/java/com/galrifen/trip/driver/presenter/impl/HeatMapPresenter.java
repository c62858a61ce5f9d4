/*
 * Asks the server for heat points as soon as the screen attaches, sending the device's last known
 * position when there is one. The answer then becomes the screen's state: the points, no data, or
 * an error.
 */
package com.galrifen.trip.driver.presenter.impl;

import com.amap.api.maps.model.LatLng;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.model.bean.HeatPointBean;
import com.galrifen.trip.driver.model.bean.HeatPointResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.HeatMapView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The heat map's work: once the screen is attached, asks the server where passengers call for cars
 * around the device and hands the points to the screen.
 */
public class HeatMapPresenter extends BasePresenter<HeatMapView> {

    @Override
    public void attachView(HeatMapView view) {
        // The load starts only after super.attachView, because loadHeatPoints uses view straight
        // away.
        super.attachView(view);
        loadHeatPoints();
    }

    private void loadHeatPoints() {
        view.onNetStateChanged(NetState.LOADING);
        List<OkHttpManager.RequestParam> params = new ArrayList<>();
        CurrentLocationHolder.Position location = CurrentLocationHolder.getInstance().location;
        // Without a known position, the request goes without the two coordinates.
        if (location != null) {
            params.add(new OkHttpManager.RequestParam("currentPointLat", location.getLatitude()));
            params.add(new OkHttpManager.RequestParam("currentPointLng", location.getLongitude()));
        }
        // The params array holds either zero or two entries, depending on the position check
        // above.
        OkHttpManager.get(ApiUrls.HEAT_MAP, new OkHttpManager.ResponseCallback<HeatPointResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onNetStateChanged(NetState.ERROR);
                }
            }

            @Override
            public void onSuccess(HeatPointResponse response) {
                // The answer may arrive after the screen detached; a null view then means nothing
                // is shown.
                if (view == null) {
                    return;
                }
                // A refused answer, or one without a data part, counts as an error, not as no
                // data.
                if (response == null || response.getCode() != 0 || response.getData() == null) {
                    view.onNetStateChanged(NetState.ERROR);
                    return;
                }
                // Only an empty list that did arrive means NO_DATA.
                if (response.getData().isEmpty()) {
                    view.onNetStateChanged(NetState.NO_DATA);
                    return;
                }
                // Each HeatPointBean becomes a LatLng at the same index, so three points give an
                // array of three.
                LatLng[] points = new LatLng[response.getData().size()];
                for (int i = 0; i < points.length; i++) {
                    HeatPointBean point = response.getData().get(i);
                    points[i] = new LatLng(point.getLat(), point.getLng());
                }
                // The state turns SUCCESS before the points are handed to the map.
                view.onNetStateChanged(NetState.SUCCESS);
                view.showHeatPoints(points);
            }
        }, tag(), params.toArray(new OkHttpManager.RequestParam[0]));
    }
}
