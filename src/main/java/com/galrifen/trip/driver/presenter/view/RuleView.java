package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/** The rule screen as RulePresenter sees it. */
public interface RuleView {
    void onNetStateChanged(NetState state);
}
