package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.manager.location.GpsSettingsHelper;
import com.galrifen.trip.driver.model.bean.CarOpenCloseResponse;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.model.bean.HomeDataBean;
import com.galrifen.trip.driver.model.bean.HomeDataResponse;
import com.galrifen.trip.driver.model.bean.OrderStateChangeResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.manager.LinkQueue;
import com.galrifen.trip.driver.presenter.manager.baidu.AnalyticsManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.HomeView;
import com.galrifen.trip.driver.ui.activity.CitySelectActivity;
import com.galrifen.trip.driver.ui.activity.GoDirectionActivity;
import com.galrifen.trip.driver.ui.activity.JoinIn1Activity;
import com.galrifen.trip.driver.ui.activity.SecurityCenterActivity;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's work, for as long as the main screen shows it: the home data (the join's state,
 * the car, today's figures, the duty state, the orders waiting to be served), going on and off
 * duty, the join (its city from the city picker, message 1037, and its car group from
 * CitySelectActivity, message 1046, then the join form JoinIn1Activity, which posts 1042 when it was
 * sent), the safety centre, and the grabs of the orders the driver picks in the order pool: they wait
 * in LinkQueue (message 1010) and are grabbed one at a time; a booked order won waits to be served,
 * a real-time one is driven at once. The pool reloads after a grab (1011 won, 1012 lost) and after
 * the duty changed (1015).
 */
public class HomePresenter extends BasePresenter<HomeView> {
    public static final int ORDER_QUEUED = 1010;
    public static final int GRAB_WON = 1011;
    public static final int GRAB_LOST = 1012;
    public static final int DUTY_CHANGED = 1015;
    public static final int CITY_PICKED = 1037;
    public static final int JOIN_SENT = 1042;
    public static final int GROUP_PICKED = 1046;

    /** leagueStatus of the home data: 0 not joined, 1-2 under review, 3-4 refused, 5 joined. */
    private static final int JOINED = 5;
    /** dutyStatus of the home data while on duty. */
    private static final int ON_DUTY = 1;
    /** serviceId of a real-time order. */
    private static final int REAL_TIME = 1;

    private HomeDataBean homeData;
    private boolean registered;
    private boolean grabbing;

    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        if (!registered) {
            EventBusManager.getInstance().register(this);
            registered = true;
        }
    }

    @Override
    public void detachView(HomeView view) {
        if (registered) {
            EventBusManager.getInstance().unregister(this);
            registered = false;
        }
        grabbing = false;
        super.detachView(view);
    }

    public void loadHomeData() {
        OkHttpManager.get(ApiUrls.HOME_DATA, new OkHttpManager.ResponseCallback<HomeDataResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.showLoadingState(NetState.ERROR);
                }
            }

            @Override
            public void onSuccess(HomeDataResponse response) {
                if (view == null) {
                    return;
                }
                if (response == null || response.getCode() != 0 || response.getData() == null) {
                    view.showLoadingState(NetState.ERROR);
                    if (response != null && response.getMsg() != null) {
                        navigator.showToast(response.getMsg());
                    }
                    return;
                }
                homeData = response.getData();
                // the personal center reads the join state as the driver's status
                TApp.getInstance().driverStatus = homeData.getLeagueStatus();
                LanguageManager.getInstance(TApp.getInstance()).setDriverStatus(homeData.getLeagueStatus());
                // a refused join is sent again for the city it was refused in, unless another was picked
                if (homeData.getLeagueInfo() != null && TApp.getInstance().cityId == null) {
                    TApp.getInstance().cityId = homeData.getLeagueInfo().getCityId();
                }
                view.updateHomeData(homeData);
                view.showLoadingState(NetState.SUCCESS);
            }
        }, tag());
    }

    /** Goes off duty while on duty, else on duty where the device is (located first, when it is not yet). */
    public void toggleDuty() {
        if (homeData == null) {
            return;
        }
        boolean goOn = homeData.getDutyStatus() != ON_DUTY;
        if (goOn && CurrentLocationHolder.getInstance().location == null) {
            GpsSettingsHelper.checkGps();
            navigator.showToast(TApp.getInstance().getString(R.string.location_waiting));
            return;
        }
        view.showLoading();
        OkHttpManager.post(ApiUrls.DUTY_STATUS, new OkHttpManager.ResponseCallback<CarOpenCloseResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.hideLoading();
                    navigator.showToast("请求出错");
                }
            }

            @Override
            public void onSuccess(CarOpenCloseResponse response) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (response == null || response.getCode() != 0) {
                    navigator.showToast(response == null ? "请求出错" : response.getMsg());
                    return;
                }
                homeData.setDutyStatus(goOn ? ON_DUTY : 0);
                if (goOn) {
                    view.showCollectOption(true);
                } else {
                    view.showStartOption(false);
                }
                if (response.getData() != null) {
                    AnalyticsManager.getInstance().speak(response.getData().getBroadcastContent(), 1, true);
                }
                post(DUTY_CHANGED);
            }
        }, tag(), position(new OkHttpManager.RequestParam("dutyStatus", goOn ? ON_DUTY : 0)));
    }

    /** Opens the join form: a first join (leagueStatus 0) is applied for, a refused one updated. */
    public void submitJoin() {
        int leagueStatus = homeData == null ? 0 : homeData.getLeagueStatus();
        navigator.startActivity(new Intent(navigator.getContext(), JoinIn1Activity.class).putExtra("leagueStatus", String.valueOf(leagueStatus)));
    }

    public void openSafety() {
        navigator.startActivity(SecurityCenterActivity.class);
    }

    /** Opens the car groups to join with (CitySelectActivity answers with message 1046). */
    public void selectStyle() {
        navigator.startActivity(CitySelectActivity.class);
    }

    @Subscribe
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        switch (message.what) {
            case CITY_PICKED:
                TApp.getInstance().cityId = data.getString("cityId");
                if (view != null) {
                    view.onCityChanged(data.getString("cityName"));
                }
                break;
            case GROUP_PICKED:
                TApp.getInstance().groupId = data.getInt("groupId");
                if (view != null) {
                    view.onStyleChanged(data.getString("name"));
                }
                break;
            case JOIN_SENT:
                loadHomeData();
                break;
            case ORDER_QUEUED:
                grabNext();
                break;
            default:
        }
    }

    /** Grabs the next order of the queue, unless a grab is under way (its end grabs the next). */
    private void grabNext() {
        if (grabbing || view == null) {
            return;
        }
        GrabOrderBean order = LinkQueue.getInstance().poll();
        if (order == null) {
            return;
        }
        grabbing = true;
        OkHttpManager.post(ApiUrls.ORDER_GRAB, new OkHttpManager.ResponseCallback<OrderStateChangeResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                grabbing = false;
                navigator.showToast("请求出错");
                post(GRAB_LOST);
                grabNext();
            }

            @Override
            public void onSuccess(OrderStateChangeResponse response) {
                grabbing = false;
                if (response == null || response.getCode() != 0) {
                    navigator.showToast(response == null ? "请求出错" : response.getMsg());
                    post(GRAB_LOST);
                } else {
                    if (response.getData() != null) {
                        AnalyticsManager.getInstance().speak(response.getData().getBroadcastContent(), 1, true);
                    }
                    if (order.getServiceId() == REAL_TIME) {
                        navigator.startActivity(new Intent(navigator.getContext(), GoDirectionActivity.class).putExtra("orderId", order.getOrderId()));
                    } else if (view != null) {
                        view.onNeedServiceAdded();
                    }
                    post(GRAB_WON);
                }
                grabNext();
            }
        }, tag(), position(new OkHttpManager.RequestParam("orderId", order.getOrderId())));
    }

    /** The parameters with the device's position, when it is known. */
    private static OkHttpManager.RequestParam[] position(OkHttpManager.RequestParam... params) {
        List<OkHttpManager.RequestParam> all = new ArrayList<>();
        for (OkHttpManager.RequestParam param : params) {
            all.add(param);
        }
        CurrentLocationHolder.Position location = CurrentLocationHolder.getInstance().location;
        if (location != null) {
            all.add(new OkHttpManager.RequestParam("currentPointLat", location.getLatitude()));
            all.add(new OkHttpManager.RequestParam("currentPointLng", location.getLongitude()));
        }
        return all.toArray(new OkHttpManager.RequestParam[0]);
    }

    private static void post(int what) {
        Message message = Message.obtain();
        message.what = what;
        EventBusManager.getInstance().post(message);
    }
}
