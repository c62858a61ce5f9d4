package com.galrifen.trip.driver.presenter.view;

import com.amap.api.maps.model.LatLng;
import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The heat map screen as HeatMapPresenter drives it: the points where passengers call for cars.
 */
public interface HeatMapView {
    void showHeatPoints(LatLng[] latLngs);

    void onNetStateChanged(NetState state);
}
