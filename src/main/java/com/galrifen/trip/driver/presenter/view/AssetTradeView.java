package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.BaseWalletBean;
import com.galrifen.trip.driver.model.bean.CurrencyExchangeResponseBean;
import com.galrifen.trip.driver.model.bean.ExchangeRateResponseBean;
import com.galrifen.trip.driver.model.bean.WalletResponseBean;

/**
 * The buy / sell screen (BuyAssetActivity) as AssetTradePresenter drives it: first the account the
 * trade pays from (the price unit's when buying, the asset's when selling), then the asset's price,
 * the fee rate, and the trade's outcome.
 */
public interface AssetTradeView extends LoadingView {
    void showTradeError(String message);

    void onTradeSucceeded(BaseWalletBean<CurrencyExchangeResponseBean> answer);

    /**
     * The rates: priceUnit the unit prices are in, btc and eth their prices, price the traded
     * asset's price, fiatRate what one priceUnit is worth in the account's fiat money.
     */
    void onExchangeRateLoaded(BaseWalletBean<ExchangeRateResponseBean> answer, String priceUnit, String btc,
                              String eth, String price, String fiatRate);

    void onFeeRateLoaded(String feeRate);

    void onAccountLoaded(WalletResponseBean.WalletBean.AccountsBean account, String priceUnit, String assetUnit,
                         String accountUnit);

    void onFinish();
}
