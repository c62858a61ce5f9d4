package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.galrifen.trip.driver.manager.navi.NaviManager;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.emum.OrderState;
import com.galrifen.trip.driver.presenter.view.NaviView;
import com.google.gson.Gson;

/**
 * The navigation screen's work: the order it was opened for (the extra EXTRA_ORDER, the order as
 * JSON), the route's points (from where the device is, else from the pick-up point, to the pick-up
 * point until the passenger is aboard, then to the destination), the fare so far on the slide bar
 * while the passenger is aboard (every GoDirectionPresenter.FEE_SECONDS), and the slide bar's end: the order's screen
 * moves the order on (NaviManager) and this screen closes.
 */
public class NaviPresenter extends BasePresenter<NaviView> {
    public static final String EXTRA_ORDER = "order";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Shows the fare on the slide bar while the passenger is aboard, and loads it again and again. */
    private final Runnable fee = new Runnable() {
        @Override
        public void run() {
            if (view == null) {
                return;
            }
            boolean aboard = order.getStatus() == OrderState.IN_SERVICE.getCode();
            view.setSlideProgress(aboard ? View.VISIBLE : View.GONE);
            if (!aboard) {
                return;
            }
            GoDirectionPresenter.loadFee(order.getOrderId(), tag(), cost -> {
                if (view != null) {
                    view.setCost(cost);
                }
            });
            handler.postDelayed(this, GoDirectionPresenter.FEE_SECONDS * 1000L);
        }
    };
    private GrabOrderBean order;

    /** Reads the order; its fare shows once the screen has its views. */
    public void handleIntent(Intent intent) {
        order = new Gson().fromJson(intent.getStringExtra(EXTRA_ORDER), GrabOrderBean.class);
        handler.post(fee);
    }

    public GrabOrderBean getOrder() {
        return order;
    }

    public NaviLatLng getStartPoint() {
        LatLng here = GoDirectionPresenter.here();
        return point(here != null ? here : GoDirectionPresenter.latLng(order.getBookingStartPoint()));
    }

    public NaviLatLng getEndPoint() {
        return point(GoDirectionPresenter.latLng(order.getStatus() == OrderState.IN_SERVICE.getCode()
                ? order.getBookingEndPoint() : order.getBookingStartPoint()));
    }

    /** The driver slid the bar: he is where he was led. */
    public void onSlideFinished() {
        NaviManager.getInstance().notifyNaviUpdate(true);
        view.closePage();
    }

    @Override
    public void detachView(NaviView view) {
        handler.removeCallbacks(fee);
        super.detachView(view);
    }

    private static NaviLatLng point(LatLng latLng) {
        return new NaviLatLng(latLng.latitude, latLng.longitude);
    }
}
