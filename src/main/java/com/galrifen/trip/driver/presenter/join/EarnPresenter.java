package com.galrifen.trip.driver.presenter.join;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galrifen.trip.driver.model.bean.WalletBean;
import com.galrifen.trip.driver.model.bean.WalletResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.ViewAnswer;
import com.galrifen.trip.driver.presenter.view.EarnView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.activity.ForeignBindBankCardActivity;
import com.galrifen.trip.driver.ui.activity.GetMoneySoonActivity;

/**
 * The driver's earnings: the wallet (this week's income, what may be paid out, the payouts so far,
 * the bound card). The card's form is opened for request 99, which answers RESULT_OK once a card is
 * bound, so the screen loads the wallet again; a bound card opens with its saved details.
 */
public class EarnPresenter extends BasePresenter<EarnView> {
    public static final int REQUEST_BANK_CARD = 99;

    private WalletBean wallet;

    public void loadWallet() {
        if (view == null) {
            return;
        }
        view.showLoading();
        OkHttpManager.post(ApiUrls.WALLET_INFO, new ViewAnswer<WalletResponse>(this, this::failed) {
            @Override
            protected void done(WalletResponse response) {
                wallet = response.getData();
                view.hideLoading();
                view.onNetStateChanged(NetState.SUCCESS);
                view.showWallet(wallet);
            }
        }, tag());
    }

    private void failed() {
        view.hideLoading();
        view.onNetStateChanged(NetState.ERROR);
    }

    public void openBankCard() {
        boolean bound = wallet != null && !TextUtils.isEmpty(wallet.getBandinfo());
        Intent intent = new Intent(navigator.getContext(), ForeignBindBankCardActivity.class)
                .putExtra("STATUS", bound ? "1" : "0");
        ((Activity) navigator.getContext()).startActivityForResult(intent, REQUEST_BANK_CARD);
    }

    public void openWeekIncome() {
        navigator.startActivity(GetMoneySoonActivity.class);
    }

    public void openRule() {
        navigator.openWebPage(ApiUrls.BASE_URL + "/quantum/withdrawalrules");
    }
}
