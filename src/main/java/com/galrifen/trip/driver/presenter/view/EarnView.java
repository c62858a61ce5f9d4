package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.WalletBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

/** The earnings screen as EarnPresenter drives it. */
public interface EarnView {
    void showWallet(WalletBean wallet);

    void showLoading();

    void hideLoading();

    void onNetStateChanged(NetState netState);
}
