package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.CountryBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.custom.TitleBar;

/**
 * The login screen as LoginPresenter drives it: the country whose code the phone is sent with, the
 * protocol tick, the loading dialog, closing once the driver is logged in.
 */
public interface LoginView extends TitleBar.TitleBarClickListener {
    void onFunctionClick();

    void showCountry(CountryBean country);

    void setProtocolIcon(int resId);

    void onNetStateChanged(NetState state);

    void closePage();

    void showLoading();

    void hideLoading();

    /** The title bar's right side is the screen's function. */
    @Override
    default void onRightClick() {
        onFunctionClick();
    }
}
