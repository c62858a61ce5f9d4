/*
 * Contract a presenter drives: it passes the loaded response to showIncomeData, wraps the load in
 * showLoading and hideLoading, and reports network state.
 */
package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.GetMoneySoonResponse;
import com.galrifen.trip.driver.presenter.emum.NetState;

/** A day's incomes and payouts. */
public interface GetMoneySoonView {
    void showIncomeData(GetMoneySoonResponse response);

    void showLoading();

    void hideLoading();

    void onNetStateChanged(NetState netState);
}
