package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The driver's cancel of an order as OrderCancelPresenter drives it: what the cancel costs him,
 * then the cancel itself (closePage once done).
 */
public interface OrderCancelView {
    void showCost(GrabOrderBean orderInfo, String cost);

    void hideLoading();

    void closePage();

    void onNetStateChanged(NetState netState);
}
