package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * One order on its page with the map, as OrderShowPresenter loads it and hears of its grab state
 * (a GrabOrderState code).
 */
public interface OrderShowView {
    void showOrder(GrabOrderBean order);

    void onOrderStateChanged(String state);

    void updateNetState(NetState state);

    void dismissLoading();

    void closePage();
}
