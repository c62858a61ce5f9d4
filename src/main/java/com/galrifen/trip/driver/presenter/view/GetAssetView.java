package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.Wallet;

/**
 * The extraction screen (GetAssetActivity) as GetAssetPresenter drives it: the account, the fee,
 * the total an amount costs, the password dialog and the outcome.
 */
public interface GetAssetView extends LoadingView {
    /** Asks for the password: the amount, the balance, and after a wrong one the tries left. */
    void showPasswordDialog(String count, String balance, boolean passwordWrong, String remainCount);

    /** The amount, its unit and what it costs with the fee. */
    void showTotal(String count, String unit, String total);

    void showWallet(Wallet wallet, String currency);

    void showFee(String fee, String currency);

    /** A reason the extraction cannot go ahead; empty when there is none. */
    void showError(String error);

    void onExtractSuccess();
}
