/*
 * Extracts an asset in one currency to an outside address. loadData finds the account for the
 * currency and then loads the withdrawal fee, because the fee request needs the account's fiat.
 * onCountChanged and extract do nothing until both are known. extract checks the address, the
 * amount and the balance, then opens the password dialog. confirmPassword sends the request, and
 * on success posts event 1030 so the asset pages reload.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.os.Message;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.DealWalletResponse;
import com.galrifen.trip.driver.model.bean.ExchangeRateResponseBean;
import com.galrifen.trip.driver.model.bean.FeeResponse;
import com.galrifen.trip.driver.model.bean.Wallet;
import com.galrifen.trip.driver.model.bean.WithdrawAssetResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.LoadingPresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager.RequestParam;
import com.galrifen.trip.driver.presenter.view.GetAssetView;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;

/**
 * Extracting an asset to an outside address (GetAssetActivity, opened with the extra currency):
 * the account and the extraction fee (a fixed amount of the asset) load first; each amount typed
 * shows what it costs with the fee; extract checks the address and that the balance covers amount
 * and fee, then asks for the asset password; the extraction goes out with it. Done, the asset
 * pages reload (event 1030).
 */
public class GetAssetPresenter extends LoadingPresenter<GetAssetView> {
    /** The answer's code for a wrong password. */
    public static final int WRONG_PASSWORD = 1001;
    /** The event that reloads the wallet and asset pages. */
    public static final int ASSETS_CHANGED = 1030;

    private String currency;
    private Wallet wallet;
    private BigDecimal fee;
    /**
     * Starts empty and keeps the last text typed even before the fee arrives, so loadFee can show
     * totals for an amount typed early.
     */
    private String count = "";
    /**
     * Set only when extract's checks pass; confirmPassword refuses to send while it is null, and
     * cancelPassword clears it.
     */
    private String address;

    public void parseIntent(Intent intent) {
        currency = intent.getStringExtra("currency");
    }

    public void loadData() {
        if (view == null) {
            return;
        }
        view.showLoading();
        view.onNetStateChanged(NetState.LOADING);
        OkHttpManager.get(ApiUrls.ASSET_WALLET, new Load<DealWalletResponse>() {
            @Override
            protected void loaded(DealWalletResponse answer) {
                // Cleared first so that a reload never keeps an earlier account; if several
                // accounts match the currency, the last one wins.
                wallet = null;
                if (answer.getCode() == 0 && answer.getResult() != null && answer.getResult().getWallet() != null
                        && answer.getResult().getWallet().getAccounts() != null) {
                    for (Wallet account : answer.getResult().getWallet().getAccounts()) {
                        if (account.getCurrency() != null && account.getCurrency().equals(currency)) {
                            wallet = account;
                        }
                    }
                }
                if (wallet == null) {
                    // A non-zero code shows the server's message; a good answer with no account in
                    // this currency shows asset_no_account.
                    failed(answer.getCode() != 0 ? answer.getMessage() : TApp.getInstance().getString(R.string.asset_no_account));
                    return;
                }
                view.showWallet(wallet, currency);
                // The fee is loaded only after an account is found, because its request sends the
                // account's fiat.
                loadFee();
            }
        }, tag());
    }

    private void loadFee() {
        OkHttpManager.get(ApiUrls.ASSET_FEE, new Load<FeeResponse>() {
            @Override
            protected void loaded(FeeResponse answer) {
                if (answer.getCode() == 0 && answer.getResult() != null && answer.getResult().getFee() != null) {
                    for (ExchangeRateResponseBean.FeeBean entry : answer.getResult().getFee()) {
                        // Only the withdraw entry for this currency counts; its default value is
                        // parsed as the fixed fee, and the last match wins.
                        if ("withdraw".equals(entry.getType()) && currency.equals(entry.getCurrency())) {
                            fee = new BigDecimal(entry.getDefault());
                        }
                    }
                }
                if (fee == null) {
                    failed(answer.getCode() != 0 ? answer.getMessage() : TApp.getInstance().getString(R.string.asset_no_price));
                    return;
                }
                view.hideLoading();
                view.onNetStateChanged(NetState.SUCCESS);
                view.showFee(fee.toPlainString(), currency);
                // Runs again with the stored text, so an amount typed while loading gets its total
                // and its balance check.
                onCountChanged(count);
            }
        }, tag(), new RequestParam("fiat", wallet.getFiat()));
    }

    /** The amount typed: shows its cost with the fee, and whether the balance covers it. */
    public void onCountChanged(String count) {
        this.count = count;
        if (view == null || wallet == null || fee == null) {
            return;
        }
        BigDecimal amount = amount();
        if (amount == null) {
            // Empty or non-numeric text shows an amount of 0, a total equal to the fee, and no
            // error.
            view.showTotal("0", currency, fee.toPlainString());
            view.showError("");
            return;
        }
        // For example, an amount of 1.5 and a fee of 0.0005 give 1.5005; against a balance of 1.5
        // that is over the balance, so the error shows.
        BigDecimal total = amount.add(fee);
        view.showTotal(amount.toPlainString(), currency, total.toPlainString());
        view.showError(total.compareTo(new BigDecimal(wallet.getBalance())) > 0
                ? TApp.getInstance().getString(R.string.get_asset_over_balance) : "");
    }

    /** Checks the extraction to this address, then asks for the password. */
    public void extract(String address) {
        if (view == null || wallet == null || fee == null) {
            return;
        }
        BigDecimal amount = amount();
        // The checks run in this order and only the first failing one is shown: address, then a
        // positive amount, then amount plus fee against the balance.
        if (address.isEmpty()) {
            view.showError(TApp.getInstance().getString(R.string.get_asset_no_address));
        } else if (amount == null || amount.signum() <= 0) {
            view.showError(TApp.getInstance().getString(R.string.get_asset_no_count));
        } else if (amount.add(fee).compareTo(new BigDecimal(wallet.getBalance())) > 0) {
            view.showError(TApp.getInstance().getString(R.string.get_asset_over_balance));
        } else {
            this.address = address;
            view.showError("");
            // false and null open the dialog with no wrong-password state.
            view.showPasswordDialog(amount.toPlainString() + " " + currency, wallet.getBalance() + " " + currency, false, null);
        }
    }

    public void confirmPassword(String password) {
        // Without an address that has passed extract, no password is sent.
        if (view == null || address == null) {
            return;
        }
        // The amount is parsed again from the stored text at the moment of sending.
        BigDecimal amount = amount();
        view.showLoading();
        OkHttpManager.post(ApiUrls.ASSET_WITHDRAW, new OkHttpManager.ResponseCallback<WithdrawAssetResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(TApp.getInstance().getString(R.string.net_error));
                }
            }

            @Override
            public void onSuccess(WithdrawAssetResponse answer) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (answer.getCode() == 0) {
                    Message changed = Message.obtain();
                    changed.what = ASSETS_CHANGED;
                    EventBusManager.getInstance().post(changed);
                    view.onExtractSuccess();
                } else if (answer.getCode() == WRONG_PASSWORD && answer.getResult() != null) {
                    view.showPasswordDialog(amount.toPlainString() + " " + currency, wallet.getBalance() + " " + currency,
                            true, String.valueOf(answer.getResult().getRemainTryCnt()));
                } else {
                    view.showError(answer.getMessage());
                    navigator.showToast(answer.getMessage());
                }
            }
        }, tag(), new RequestParam("currency", currency), new RequestParam("address", address),
                new RequestParam("amount", amount.toPlainString()), new RequestParam("password", password));
    }

    /** The password dialog was closed: nothing goes out. */
    public void cancelPassword() {
        // Once cleared, confirmPassword sends nothing until extract passes again.
        address = null;
    }

    /** The amount typed, or null when it is not a number. */
    private BigDecimal amount() {
        try {
            // For example "2.50" gives 2.50, while "" and "abc" give null.
            return count == null || count.isEmpty() ? null : new BigDecimal(count);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
