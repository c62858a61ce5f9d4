package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.HomeDataBean;
import com.galrifen.trip.driver.model.bean.MessageBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

import java.util.List;

/**
 * The home tab as HomePresenter drives it: the home data, the duty button (收车 while on duty, 出车
 * off duty), the city and group picked for the join, a booked order won, the loading overlay and
 * dialog.
 */
public interface HomeView {
    void updateHomeData(HomeDataBean data);

    void showLoadingState(NetState state);

    void showCollectOption(boolean on);

    void showStartOption(boolean on);

    void onNetStateUpdated(NetState state);

    void reload();

    void showLoading();

    void hideLoading();

    void onCityChanged(String cityName);

    void onStyleChanged(String groupName);

    void onViewResumed();

    void onViewPaused();

    /** A booked order was won: one more order waits to be served. */
    void onNeedServiceAdded();

    void onFlagChanged(boolean flag);

    void onRefresh();

    void onRetry();

    void onCleared();

    void onNetStateChanged(NetState state);

    String getCityName2();

    void onMessagesLoaded(List<MessageBean> messages);
}
