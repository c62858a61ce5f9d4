/*
 * All the work starts in attachView: it reads the order id from the hosting activity's intent,
 * posts it, and sends each outcome to done. done shows a message, brings the main screen forward
 * and finishes this one, so the screen only waits for that single answer.
 */
package com.galrifen.trip.driver.presenter.join;

import android.app.Activity;
import android.content.Intent;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CancelOrderPreResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.PassengerCancelView;
import com.galrifen.trip.driver.ui.activity.MainActivity;
import com.squareup.okhttp.Request;

/**
 * The passenger cancelled the driver's order (the screen's extra orderId): the server says what the
 * cancel means for the driver (ApiUrls.PASSENGER_CANCEL: the cancel fee the passenger owes once the
 * driver had arrived), the driver is told, and he is back on the main screen, free for orders.
 */
public class PassengerCancelPresenter extends BasePresenter<PassengerCancelView> {

    @Override
    public void attachView(PassengerCancelView view) {
        super.attachView(view);
        // Assumes the navigator's context is the activity that hosts this screen, since its intent
        // holds the order id.
        String orderId = ((Activity) navigator.getContext()).getIntent().getStringExtra(OrderManager.EXTRA_ORDER_ID);
        view.onNetStateChanged(NetState.LOADING);
        OkHttpManager.post(ApiUrls.PASSENGER_CANCEL, new OkHttpManager.ResponseCallback<CancelOrderPreResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A failed request still leaves the screen, this time with the general
                // request-failed text.
                done(NetState.ERROR, TApp.getInstance().getString(R.string.request_failed));
            }

            @Override
            public void onSuccess(CancelOrderPreResponse response) {
                // A null answer, a non-zero code or missing data are errors; the toast is the
                // server's message, or the general text when there is no answer at all.
                if (response == null || response.getCode() != 0 || response.getData() == null) {
                    done(NetState.ERROR, response == null ? TApp.getInstance().getString(R.string.request_failed) : response.getMsg());
                } else {
                    // On success the server's content text is what the driver reads in the toast.
                    done(NetState.SUCCESS, response.getData().getContent());
                }
            }
        }, tag(), new OkHttpManager.RequestParam(OrderManager.EXTRA_ORDER_ID, orderId));
    }

    private void done(NetState state, String message) {
        // If the screen was detached before the answer, nothing is shown and nothing is opened.
        if (view == null) {
            return;
        }
        view.onNetStateChanged(state);
        navigator.showToast(message);
        // CLEAR_TOP with SINGLE_TOP brings an existing main screen forward and closes the screens
        // above it, rather than adding a new one.
        navigator.startActivity(new Intent(navigator.getContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // This screen closes after the main screen is started.
        navigator.finish();
    }
}
