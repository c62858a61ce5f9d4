/*
 * Prepares a withdrawal to the bound card. The rules, the wallet and the card load in a chain,
 * each request started in the previous one's done, so the screen reaches SUCCESS only after all
 * three answer, and any failure shows ERROR. withdraw checks the amount, then opens the password
 * screen and listens on the event bus until message 1035 arrives.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.os.Message;

import com.galrifen.trip.driver.model.bean.BankCardBean;
import com.galrifen.trip.driver.model.bean.BankCardResponse;
import com.galrifen.trip.driver.model.bean.CashGetRuleResponse;
import com.galrifen.trip.driver.model.bean.WalletBean;
import com.galrifen.trip.driver.model.bean.WalletResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.ViewAnswer;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.GetMoneyView;
import com.galrifen.trip.driver.ui.activity.BindBankCardActivity;
import com.galrifen.trip.driver.ui.activity.GetMoneyPasswordActivity;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

/**
 * A withdrawal to the bound card: the rules (the single limit goes to TApp.withdrawLimit), the
 * wallet and the card are loaded; an amount is taken by the password screen (STATUS 1, with AMOUNT
 * and CARD_ID), which makes the withdrawal and posts message 1035, on which this screen closes.
 * Without a card the card form opens (STATUS 0).
 */
public class GetMoneyPresenter extends BasePresenter<GetMoneyView> {
    /** The message the password screen posts once the withdrawal is made. */
    public static final int WITHDRAWN = 1035;

    /**
     * Null until the chain has loaded; withdraw and fillAllAmount do nothing without it.
     */
    private WalletBean wallet;
    /**
     * Null after a load means no card is bound, and withdraw then opens the card form.
     */
    private BankCardBean card;
    /**
     * Keeps withdraw from registering on the event bus twice when it is pressed again before
     * message 1035 arrives.
     */
    private boolean listening;

    public void handleIntent(Intent intent) {
        view.onNetStateChanged(NetState.LOADING);
        OkHttpManager.post(ApiUrls.WITHDRAW_RULE, new ViewAnswer<CashGetRuleResponse>(this, this::failed) {
            @Override
            protected void done(CashGetRuleResponse response) {
                if (response.getData() != null) {
                    // The limit is stored only when the rules carry data; the chain goes on to the
                    // wallet either way.
                    TApp.getInstance().withdrawLimit = response.getData().getSingleWithdrawMax();
                }
                loadWallet();
            }
        }, tag());
    }

    private void failed() {
        view.onNetStateChanged(NetState.ERROR);
    }

    private void loadWallet() {
        OkHttpManager.post(ApiUrls.WALLET_INFO, new ViewAnswer<WalletResponse>(this, this::failed) {
            @Override
            protected void done(WalletResponse response) {
                wallet = response.getData();
                OkHttpManager.post(ApiUrls.BANK_CARD, new ViewAnswer<BankCardResponse>(GetMoneyPresenter.this,
                        GetMoneyPresenter.this::failed) {
                    @Override
                    protected void done(BankCardResponse response) {
                        card = response.getData();
                        view.onNetStateChanged(NetState.SUCCESS);
                        view.showWalletInfo(wallet, card);
                    }
                }, tag());
            }
        }, tag());
    }

    public void fillAllAmount() {
        if (wallet != null) {
            // Fills the input with the amount that may be withdrawn, as the wallet gives it.
            view.setInputText(wallet.getCanDrawCash());
        }
    }

    public void withdraw(String amount) {
        BigDecimal money;
        try {
            // Empty text also throws here, so it gets the fill-in toast, while text such as
            // "12.3.4" gets the correct-amount toast.
            money = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            navigator.showToast(amount.isEmpty() ? "请填写提现金额" : "请输入正确的金额");
            return;
        }
        // Zero and negative amounts, such as "0" or "-5", are rejected.
        if (money.signum() <= 0) {
            navigator.showToast("请输入正确的金额");
            return;
        }
        // The wallet is null while loading is unfinished, so the press is ignored.
        if (wallet == null) {
            return;
        }
        if (card == null) {
            navigator.showToast("请先绑定银行卡");
            navigator.startActivity(new Intent(navigator.getContext(), BindBankCardActivity.class).putExtra("STATUS", 0));
            return;
        }
        if (!listening) {
            EventBusManager.getInstance().register(this);
            listening = true;
        }
        // The amount goes on as typed rather than as parsed, and CARD_ID carries the card's
        // signNo.
        navigator.startActivity(new Intent(navigator.getContext(), GetMoneyPasswordActivity.class)
                .putExtra("STATUS", 1).putExtra("AMOUNT", amount).putExtra("CARD_ID", card.getSignNo()));
    }

    @Subscribe
    public void onWithdrawn(Message message) {
        // The subscriber gets every Message posted, so it acts only on 1035; it unregisters so
        // that later posts do not reach it.
        if (message.what == WITHDRAWN) {
            EventBusManager.getInstance().unregister(this);
            listening = false;
            if (view != null) {
                view.onWithdrawSuccess();
            }
        }
    }
}
