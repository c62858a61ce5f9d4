/*
 * Loads the banks from BANK_LIST through a ViewAnswer: code 0 hides the loading and shows the
 * list; a network failure or any other code runs failed, then ViewAnswer's toast.
 */
package com.galrifen.trip.driver.presenter.impl;

import com.galrifen.trip.driver.model.bean.BankResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.ViewAnswer;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.CheckBankView;

/** Loads the banks whose cards may be bound. */
public class CheckBankPresenter extends BasePresenter<CheckBankView> {

    public void loadBanks() {
        view.showLoading();
        // this::failed is the ViewAnswer's end step, which runs only while the view is attached
        // and before the message is shown.
        OkHttpManager.post(ApiUrls.BANK_LIST, new ViewAnswer<BankResponse>(this, this::failed) {
            @Override
            protected void done(BankResponse response) {
                view.hideLoading();
                view.onNetStateChanged(NetState.SUCCESS);
                // A missing data part passes null to the view rather than an empty list.
                view.showBankList(response.getData() == null ? null : response.getData().getDetail());
            }
        }, tag());
    }

    private void failed() {
        view.hideLoading();
        view.onNetStateChanged(NetState.ERROR);
    }
}
