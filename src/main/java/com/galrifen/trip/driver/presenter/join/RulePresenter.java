package com.galrifen.trip.driver.presenter.join;

import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.view.RuleView;

/** The rule screen's presenter: the screen only shows its page, so it holds only the view and the callback. */
public class RulePresenter extends BasePresenter<RuleView> {
}
