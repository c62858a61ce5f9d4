package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.BankCardInfoBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

/** The form of a card abroad: the saved card, the binding done. */
public interface ForeignBindBankCardView {
    void showBankCardInfo(BankCardInfoBean bankCardInfoBean);

    void showLoading();

    void hideLoading();

    void onBindSuccess();

    void onNetStateChanged(NetState netState);
}
