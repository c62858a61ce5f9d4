package com.galrifen.trip.driver.presenter.join;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.model.bean.ArriveDestinationResponse;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.model.bean.OrderStateChangeResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.emum.OrderState;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.presenter.manager.baidu.AnalyticsManager;
import com.galrifen.trip.driver.presenter.manager.gaode.DistanceFormatter;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.service.DaemonService;
import com.galrifen.trip.driver.presenter.view.OrderView;
import com.galrifen.trip.driver.ui.activity.ChatActivity;
import com.galrifen.trip.driver.ui.activity.ConfirmOrderActivity;
import com.galrifen.trip.driver.ui.activity.NaviActivity;
import com.galrifen.trip.driver.ui.activity.OrderCancelActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.common.util.DateUtils;

/**
 * The work of the screen of an order being driven (GoDirectionActivity): the order it was opened for
 * (the extra orderId) with its points, moved on one step a slide, on this screen or on the navigation
 * screen (NaviManager): setting off to a booked order, arriving at the pick-up point, taking the
 * passenger aboard (ApiUrls.ORDER_STATE_CHANGE), ending the trip at the destination
 * (ApiUrls.ARRIVE_DESTINATION), where the order is billed and its bill opens (ConfirmOrderActivity).
 * A step the server refuses (the order changed meanwhile) reloads the order; an order that is no
 * longer driven closes the screen. Every second the line under the passenger shows the way to the
 * pick-up point, the wait there or the way to the destination, and while the passenger is aboard
 * the slide bar shows the fare so far (ApiUrls.REALTIME_FEE, every FEE_SECONDS). It calls the
 * passenger, opens the chat with him, the navigation (NaviActivity, once location is allowed) and
 * the cancel (OrderCancelActivity). DaemonService keeps the device's position current meanwhile.
 */
public class GoDirectionPresenter extends BasePresenter<OrderView> {
    /** The location permission request the screen answers. */
    public static final int LOCATION_REQUEST = 1013;
    public static final int FEE_SECONDS = 10;
    /** serviceId of a real-time order. */
    private static final int REAL_TIME = 1;

    /** The fare so far, as the slide bar shows it. */
    public interface FeeCallback {
        void onFee(String cost);
    }

    public String orderId;
    private GrabOrderBean order;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private int ticks;

    public void handleIntent(Intent intent) {
        orderId = intent.getStringExtra(OrderManager.EXTRA_ORDER_ID);
    }

    public void loadOrder() {
        OrderManager.loadOrder(orderId, tag(), new OrderManager.OrderCallback() {
            @Override
            public void onOrder(GrabOrderBean loaded) {
                bind(loaded);
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.dismissLoadingDialog();
                    view.showLoadingState(NetState.ERROR);
                    navigator.showToast(message);
                }
            }
        });
    }

    private void bind(GrabOrderBean loaded) {
        if (view == null) {
            return;
        }
        view.dismissLoadingDialog();
        int status = loaded.getStatus();
        if (status == OrderState.WAIT_CONFIRM.getCode()) {
            openBill();
            return;
        }
        if (status < OrderState.SET_OFF.getCode() || status > OrderState.IN_SERVICE.getCode()) {
            OrderState state = OrderState.of(status);
            navigator.showToast(loaded.getCancelReason() != null ? loaded.getCancelReason()
                    : TApp.getInstance().getString(state == null ? R.string.order_cancel_done : state.getLabel()));
            view.closePage();
            return;
        }
        order = loaded;
        view.showLoadingState(NetState.SUCCESS);
        view.bindOrder(order);
        LatLng start = latLng(order.getBookingStartPoint());
        LatLng end = latLng(order.getBookingEndPoint());
        LatLng here = here();
        view.drawRoute(order.getBookingStartPoint() + ";" + order.getBookingEndPoint(), here != null ? here : start, start, end);
        if (status == OrderState.SET_OFF.getCode()) {
            view.onLocationStart(start);
        } else if (status == OrderState.ARRIVE.getCode()) {
            view.onWaitPassenger(start);
        } else if (status == OrderState.IN_SERVICE.getCode()) {
            view.onJourneying(end);
        }
        view.setSlideState(status == OrderState.IN_SERVICE.getCode() ? View.VISIBLE : View.GONE);
        if (status != OrderState.SERVICE_WAITING.getCode()) {
            navigator.getContext().startService(new Intent(navigator.getContext(), DaemonService.class));
        }
        handler.removeCallbacks(tick);
        ticks = 0;
        handler.post(tick);
    }

    /** The line under the passenger, and every FEE_SECONDS the fare while he is aboard. */
    private void tick() {
        if (view == null || order == null) {
            return;
        }
        Context context = navigator.getContext();
        int status = order.getStatus();
        LatLng here = here();
        if (status == OrderState.SET_OFF.getCode()) {
            String way = here == null ? context.getString(R.string.go_direction_locating)
                    : context.getString(R.string.go_direction_to_start, distance(here, order.getBookingStartPoint()));
            if (order.getServiceId() == REAL_TIME) {
                view.showWaitInfo(way);
            } else {
                view.showYueInfo(context.getString(R.string.go_direction_booked, way, DateUtils.formatTime(order.getBookingDate())));
            }
        } else if (status == OrderState.ARRIVE.getCode()) {
            long from = order.getArriveTime() == null ? System.currentTimeMillis() : order.getArriveTime();
            long seconds = Math.max(0, (System.currentTimeMillis() - from) / 1000);
            view.showWaitInfo(context.getString(R.string.go_direction_waited,
                    String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
        } else if (status == OrderState.IN_SERVICE.getCode()) {
            view.showWaitInfo(here == null ? context.getString(R.string.go_direction_locating)
                    : context.getString(R.string.go_direction_to_end, distance(here, order.getBookingEndPoint())));
            if (ticks % FEE_SECONDS == 0) {
                loadFee(orderId, tag(), cost -> {
                    if (view != null) {
                        view.setCost(cost);
                    }
                });
            }
        } else {
            view.showWaitInfo("");
        }
        ticks++;
        handler.postDelayed(tick, 1000);
    }

    /** Moves the order to its next state: set off, arrived, passenger aboard, trip ended. */
    public void proceedOrder() {
        if (order == null || view == null) {
            return;
        }
        int status = order.getStatus();
        if (status == OrderState.IN_SERVICE.getCode()) {
            endTrip();
            return;
        }
        OrderState next = status == OrderState.SERVICE_WAITING.getCode() ? OrderState.SET_OFF
                : status == OrderState.SET_OFF.getCode() ? OrderState.ARRIVE
                : status == OrderState.ARRIVE.getCode() ? OrderState.IN_SERVICE : null;
        if (next == null) {
            return;
        }
        view.showLoadingDialog();
        OkHttpManager.post(ApiUrls.ORDER_STATE_CHANGE, new OkHttpManager.ResponseCallback<OrderStateChangeResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                refused(TApp.getInstance().getString(R.string.request_failed));
            }

            @Override
            public void onSuccess(OrderStateChangeResponse response) {
                if (response == null || response.getCode() != 0) {
                    refused(response == null ? TApp.getInstance().getString(R.string.request_failed) : response.getMsg());
                    return;
                }
                if (response.getData() != null) {
                    AnalyticsManager.getInstance().speak(response.getData().getBroadcastContent(), 1, true);
                }
                loadOrder();
            }
        }, tag(), withPosition(new OkHttpManager.RequestParam(OrderManager.EXTRA_ORDER_ID, orderId),
                new OkHttpManager.RequestParam("status", next.getCode()),
                new OkHttpManager.RequestParam("phoneSuffix", order.getPassengerPhoneSuffix())));
    }

    private void endTrip() {
        view.showLoadingDialog();
        OkHttpManager.post(ApiUrls.ARRIVE_DESTINATION, new OkHttpManager.ResponseCallback<ArriveDestinationResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                refused(TApp.getInstance().getString(R.string.request_failed));
            }

            @Override
            public void onSuccess(ArriveDestinationResponse response) {
                if (response == null || response.getCode() != 0) {
                    refused(response == null ? TApp.getInstance().getString(R.string.request_failed) : response.getMsg());
                    return;
                }
                if (response.getData() != null) {
                    AnalyticsManager.getInstance().speak(response.getData().getBroadcastContent(), 1, true);
                }
                if (view != null) {
                    view.dismissLoadingDialog();
                    view.onRouteEnd();
                    openBill();
                }
            }
        }, tag(), withPosition(new OkHttpManager.RequestParam(OrderManager.EXTRA_ORDER_ID, orderId)));
    }

    /** The server did not take the step: says why and shows the order as it stands. */
    private void refused(String message) {
        if (view != null) {
            navigator.showToast(message);
            loadOrder();
        }
    }

    /** The trip ended: its bill, in place of this screen. */
    private void openBill() {
        navigator.startActivity(new Intent(navigator.getContext(), ConfirmOrderActivity.class)
                .putExtra(OrderManager.EXTRA_ORDER_ID, orderId));
        view.closePage();
    }

    public void callPassenger() {
        if (order != null && !TextUtils.isEmpty(order.getPassengerVirtualNo())) {
            navigator.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getPassengerVirtualNo())));
        }
    }

    public void openChat() {
        if (order != null && !TextUtils.isEmpty(order.getRingUsername())) {
            navigator.startActivity(new Intent(navigator.getContext(), ChatActivity.class).putExtra("userId", order.getRingUsername()));
        }
    }

    /** The navigation to where the driver heads now; first asks for location when it is not allowed. */
    public void startNavigation() {
        if (order == null) {
            return;
        }
        Context context = navigator.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
            return;
        }
        navigator.startActivity(new Intent(context, NaviActivity.class).putExtra(NaviPresenter.EXTRA_ORDER, new Gson().toJson(order)));
    }

    public void cancelOrder() {
        navigator.startActivity(new Intent(navigator.getContext(), OrderCancelActivity.class)
                .putExtra(OrderManager.EXTRA_ORDER_ID, orderId));
    }

    public void onBack() {
        view.closePage();
    }

    @Override
    public void detachView(OrderView view) {
        handler.removeCallbacks(tick);
        if (navigator != null) {
            navigator.getContext().stopService(new Intent(navigator.getContext(), DaemonService.class));
        }
        super.detachView(view);
    }

    /** Loads the fare of the order's trip so far (the passenger aboard). */
    public static void loadFee(String orderId, Object tag, FeeCallback callback) {
        OkHttpManager.post(ApiUrls.REALTIME_FEE, new OkHttpManager.ResponseCallback<ArriveDestinationResponse>() {
            @Override
            public void onSuccess(ArriveDestinationResponse response) {
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    callback.onFee(TApp.getInstance().getString(R.string.journey_amount,
                            String.format(Locale.US, "%.2f", response.getData().getSettlementPrice())));
                }
            }
        }, tag, withPosition(new OkHttpManager.RequestParam(OrderManager.EXTRA_ORDER_ID, orderId)));
    }

    /** The parameters with where the device is (GCJ-02), when that is known. */
    static OkHttpManager.RequestParam[] withPosition(OkHttpManager.RequestParam... params) {
        List<OkHttpManager.RequestParam> all = new ArrayList<>(Arrays.asList(params));
        LatLng here = here();
        if (here != null) {
            all.add(new OkHttpManager.RequestParam("currentPointLat", here.latitude));
            all.add(new OkHttpManager.RequestParam("currentPointLng", here.longitude));
        }
        return all.toArray(new OkHttpManager.RequestParam[0]);
    }

    /** Where the device is (GCJ-02); null while unknown. */
    static LatLng here() {
        CurrentLocationHolder.Position location = CurrentLocationHolder.getInstance().location;
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    /** A point of the order ("lng,lat"). */
    static LatLng latLng(String lngLat) {
        String[] parts = lngLat.split(",");
        return new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
    }

    private String distance(LatLng from, String to) {
        LatLng point = latLng(to);
        float[] metres = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, point.latitude, point.longitude, metres);
        return DistanceFormatter.format(navigator.getContext(), Math.round(metres[0]), true);
    }
}
