package com.galrifen.trip.driver.presenter.manager;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.model.bean.OrderDetailResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.squareup.okhttp.Request;

/**
 * An order of the driver by its number: the extra the order screens are opened with, and the
 * order's detail (ApiUrls.ORDER_DETAIL, a GrabOrderBean) for the screens that show or act on it.
 */
public final class OrderManager {
    /** The intent extra naming the order a screen is about. */
    public static final String EXTRA_ORDER_ID = "orderId";

    public interface OrderCallback {
        void onOrder(GrabOrderBean order);

        /** The order could not be had: the server's message, or that the request failed. */
        void onError(String message);
    }

    private OrderManager() {
    }

    /**
     * Loads the order, with the device's position when it is known (the order's distance is from
     * there); the request carries the tag, so cancelling the tag drops the answer.
     */
    public static void loadOrder(String orderId, Object tag, OrderCallback callback) {
        OkHttpManager.post(ApiUrls.ORDER_DETAIL, new OkHttpManager.ResponseCallback<OrderDetailResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(TApp.getInstance().getString(R.string.request_failed));
            }

            @Override
            public void onSuccess(OrderDetailResponse response) {
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    callback.onOrder(response.getData());
                } else {
                    callback.onError(response == null ? TApp.getInstance().getString(R.string.request_failed) : response.getMsg());
                }
            }
        }, tag, params(orderId));
    }

    private static OkHttpManager.RequestParam[] params(String orderId) {
        CurrentLocationHolder.Position location = CurrentLocationHolder.getInstance().location;
        if (location == null) {
            return new OkHttpManager.RequestParam[]{new OkHttpManager.RequestParam(EXTRA_ORDER_ID, orderId)};
        }
        return new OkHttpManager.RequestParam[]{new OkHttpManager.RequestParam(EXTRA_ORDER_ID, orderId),
                new OkHttpManager.RequestParam("currentPointLat", location.getLatitude()),
                new OkHttpManager.RequestParam("currentPointLng", location.getLongitude())};
    }
}
