package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

import java.util.List;

/**
 * The driver's trips as OrderListPresenter loads them: the pages loaded so far, where the load
 * stands, and that the last page was reached.
 */
public interface OrderListView {
    void showOrders(List<GrabOrderBean> orderBeanList);

    void updateNetState(NetState state);

    void onNoMoreData();
}
