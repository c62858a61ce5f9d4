package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.BankCardBean;
import com.galrifen.trip.driver.model.bean.WalletBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

/** The withdrawal screen: what may be withdrawn to which card, the amount field, the withdrawal made. */
public interface GetMoneyView {
    void showWalletInfo(WalletBean wallet, BankCardBean bankCard);

    void setInputText(String text);

    void onWithdrawSuccess();

    void onNetStateChanged(NetState netState);
}
