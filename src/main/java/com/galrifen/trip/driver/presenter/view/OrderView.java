package com.galrifen.trip.driver.presenter.view;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The screen of an order being driven (GoDirectionActivity) as GoDirectionPresenter drives it: the
 * order and its state, its points on the map, the line under the passenger (the way to the pick-up
 * point, the wait there, the way to the destination, or the booking), the fare so far on the slide
 * bar, the loading overlay and dialog.
 */
public interface OrderView {
    void showLoadingState(NetState state);

    void bindOrder(GrabOrderBean order);

    void updateOrderStatus(int orderState);

    void showLoading();

    void closePage();

    /** The driver set off to the pick-up point (end of this leg). */
    void onLocationStart(LatLng end);

    /** The driver waits for the passenger at this point. */
    void onWaitPassenger(LatLng passenger);

    /** The passenger is aboard, on the way to this end point. */
    void onJourneying(LatLng end);

    /** The trip has ended at its destination. */
    void onRouteEnd();

    /** The order's points ("lng,lat;lng,lat", start then end) with the driver's position, start and end. */
    void drawRoute(String points, LatLng driver, LatLng start, LatLng end);

    void setEndAddress(String endAddress);

    void onCameraBounds(LatLngBounds bounds);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showWaitInfo(String info);

    void hideBottomView();

    void showYueInfo(String info);

    void setCost(String cost);

    void setSlideState(int visibility);
}
