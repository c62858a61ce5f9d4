package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.custom.TitleBar;

/**
 * The language screen as MutipleLanguagePresenter drives it: the ticked language (1 simplified
 * Chinese, 2 English, 3 traditional Chinese), the loading dialog, closing.
 */
public interface MutipleLanguageView extends TitleBar.TitleBarClickListener {
    void onFunctionClick();

    void setLanguage(int type);

    void closePage();

    void showLoading();

    void hideLoading();

    void onNetStateChanged(NetState state);

    /** The title bar's right side (切换) is the screen's function. */
    @Override
    default void onRightClick() {
        onFunctionClick();
    }
}
