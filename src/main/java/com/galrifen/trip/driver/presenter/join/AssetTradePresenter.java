/*
 * Holds the trade's direction and its two currencies, taken from the intent, and runs the three
 * loads in a fixed chain. loadData finds the paying account in the wallet. loadFeeRate picks the
 * asset's "exchange" fee and only then calls loadRates, which ends the loading with the asset's
 * price expressed in the price unit. A missing account, fee or price goes to failed. trade posts
 * the order on its own callback, so its errors go to showTradeError instead.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseWalletBean;
import com.galrifen.trip.driver.model.bean.CurrencyExchangeResponseBean;
import com.galrifen.trip.driver.model.bean.ExchangeRateResponseBean;
import com.galrifen.trip.driver.model.bean.FeeResponse;
import com.galrifen.trip.driver.model.bean.WalletResponseBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.LoadingPresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager.RequestParam;
import com.galrifen.trip.driver.presenter.view.AssetTradeView;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;

/**
 * Buying or selling an asset (BuyAssetActivity, opened by the asset page's link with the extras
 * act (buy / sell), currency (the asset) and priceUnit (the currency it is priced and paid in)).
 * loadData gives the screen the account the trade takes from (the price unit's when buying, the
 * asset's when selling); the screen then asks loadFeeRate for the trade fee's rate, after which
 * the asset's price in the price unit comes (the loading ends with it); trade sends the trade with
 * the asset password.
 */
public class AssetTradePresenter extends LoadingPresenter<AssetTradeView> {
    /** trade's type: buying the asset with the price unit, or selling it for the price unit. */
    public static final int BUY = 0;
    public static final int SELL = 1;

    private boolean buying;
    private String currency;
    private String priceUnit;

    public void parseIntent(Intent intent) {
        // Only the exact extra "buy" gives true; any other value, or a missing one, is treated as
        // a sale.
        buying = "buy".equals(intent.getStringExtra("act"));
        currency = intent.getStringExtra("currency");
        priceUnit = intent.getStringExtra("priceUnit");
    }

    public void loadData() {
        if (view == null) {
            return;
        }
        view.showLoading();
        view.onNetStateChanged(NetState.LOADING);
        OkHttpManager.get(ApiUrls.ASSET_WALLET, new Load<BaseWalletBean<WalletResponseBean>>() {
            @Override
            protected void loaded(BaseWalletBean<WalletResponseBean> answer) {
                if (answer.getCode() != 0 || answer.getResult() == null) {
                    failed(answer.getMessage());
                    return;
                }
                // The account the trade takes from: the price unit's account when buying, and the
                // asset's own account when selling.
                WalletResponseBean.WalletBean.AccountsBean account = account(answer.getResult(), buying ? priceUnit : currency);
                if (account == null) {
                    failed(TApp.getInstance().getString(R.string.asset_no_account));
                    return;
                }
                // account.getCurrency() equals the symbol that was matched, so it repeats
                // priceUnit when buying and currency when selling.
                view.onAccountLoaded(account, priceUnit, currency, account.getCurrency());
            }
        }, tag());
    }

    private void loadRates() {
        OkHttpManager.get(ApiUrls.ASSET_RATE, new Load<BaseWalletBean<ExchangeRateResponseBean>>() {
            @Override
            protected void loaded(BaseWalletBean<ExchangeRateResponseBean> answer) {
                ExchangeRateResponseBean rates = answer.getResult();
                ExchangeRateResponseBean.RateBean asset = rates == null ? null : rate(rates, currency);
                ExchangeRateResponseBean.RateBean unit = rates == null ? null : rate(rates, priceUnit);
                // Both rates must be present. A non-zero code shows the server's message;
                // otherwise a missing rate or list shows asset_no_price.
                if (answer.getCode() != 0 || asset == null || unit == null) {
                    failed(answer.getCode() != 0 ? answer.getMessage() : TApp.getInstance().getString(R.string.asset_no_price));
                    return;
                }
                BigDecimal unitPrice = new BigDecimal(unit.getPrice());
                // The asset's price is divided by the unit's price, to 8 places, rounding half up,
                // and trailing zeros are dropped. For example 30000 / 1.5 gives "20000", and 1 / 3
                // gives "0.33333333".
                String price = new BigDecimal(asset.getPrice()).divide(unitPrice, 8, BigDecimal.ROUND_HALF_UP)
                        .stripTrailingZeros().toPlainString();
                view.hideLoading();
                view.onNetStateChanged(NetState.SUCCESS);
                // The BTC and ETH prices are passed on raw and are null when the list has no such
                // symbol.
                view.onExchangeRateLoaded(answer, priceUnit, price(rates, "BTC"), price(rates, "ETH"), price,
                        new BigDecimal(unit.getFiat_price()).toPlainString());
            }
        }, tag());
    }

    /** Asks for the trade fee's rate of the asset (fiatUnit: the money the account is valued in). */
    public void loadFeeRate(String fiatUnit) {
        OkHttpManager.get(ApiUrls.ASSET_FEE, new Load<FeeResponse>() {
            @Override
            protected void loaded(FeeResponse answer) {
                // Only the first fee of type "exchange" for the asset counts. Finding it reports
                // the rate and starts loadRates, so the loading only ends once the prices arrive.
                if (answer.getCode() == 0 && answer.getResult() != null && answer.getResult().getFee() != null) {
                    for (ExchangeRateResponseBean.FeeBean fee : answer.getResult().getFee()) {
                        if ("exchange".equals(fee.getType()) && currency.equals(fee.getCurrency())) {
                            view.onFeeRateLoaded(fee.getRate());
                            loadRates();
                            return;
                        }
                    }
                }
                // Reached on a non-zero code, a missing fee list, or no matching fee. The server's
                // message is shown only for a non-zero code.
                failed(answer.getCode() != 0 ? answer.getMessage() : TApp.getInstance().getString(R.string.asset_no_price));
            }
        }, tag(), new RequestParam("fiat", fiatUnit));
    }

    /** Sends the trade: count of currency for (BUY) or into (SELL) priceUnit, with the asset password. */
    public void trade(String currency, String priceUnit, String count, String password, int type) {
        // The currency and priceUnit here are the caller's arguments, not the fields set by
        // parseIntent.
        if (view == null) {
            return;
        }
        view.showLoading();
        OkHttpManager.post(ApiUrls.ASSET_TRADE, new OkHttpManager.ResponseCallback<BaseWalletBean<CurrencyExchangeResponseBean>>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A failed request also ends the loading, and the error goes to the trade's own
                // error display.
                if (view != null) {
                    view.hideLoading();
                    view.showTradeError(TApp.getInstance().getString(R.string.net_error));
                }
            }

            @Override
            public void onSuccess(BaseWalletBean<CurrencyExchangeResponseBean> answer) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (answer.getCode() == 0) {
                    view.onTradeSucceeded(answer);
                } else {
                    view.showTradeError(answer.getMessage());
                }
            }
        }, tag(), new RequestParam("currency", currency), new RequestParam("priceUnit", priceUnit),
                new RequestParam("amount", count), new RequestParam("password", password),
                new RequestParam("type", type));
    }

    /**
     * Gives the first account whose currency equals the given one exactly, or null when the wallet
     * or its list is missing. A null currency matches nothing.
     */
    static WalletResponseBean.WalletBean.AccountsBean account(WalletResponseBean wallet, String currency) {
        if (wallet.getWallet() == null || wallet.getWallet().getAccounts() == null) {
            return null;
        }
        for (WalletResponseBean.WalletBean.AccountsBean account : wallet.getWallet().getAccounts()) {
            if (account.getCurrency() != null && account.getCurrency().equals(currency)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Gives the first rate whose symbol equals the given one exactly; a missing list or no match
     * gives null.
     */
    private static ExchangeRateResponseBean.RateBean rate(ExchangeRateResponseBean rates, String symbol) {
        if (rates.getRate() != null) {
            for (ExchangeRateResponseBean.RateBean rate : rates.getRate()) {
                if (rate.getSymbol() != null && rate.getSymbol().equals(symbol)) {
                    return rate;
                }
            }
        }
        return null;
    }

    private static String price(ExchangeRateResponseBean rates, String symbol) {
        ExchangeRateResponseBean.RateBean rate = rate(rates, symbol);
        return rate == null ? null : rate.getPrice();
    }
}
