package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.Bank;
import com.galrifen.trip.driver.presenter.emum.NetState;

import java.util.List;

/** The list of the banks whose cards may be bound. */
public interface CheckBankView {
    void showBankList(List<Bank> banks);

    void showLoading();

    void hideLoading();

    void onNetStateChanged(NetState netState);
}
