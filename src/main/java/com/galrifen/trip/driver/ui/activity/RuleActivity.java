/*
 * Shows the activity_rule layout and hands all behaviour to RulePresenter, which is attached once
 * in initViews. The class keeps no state besides that presenter.
 */
package com.galrifen.trip.driver.ui.activity;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.view.RuleView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.RulePresenter;
import com.galrifen.trip.driver.ui.ActivityCallback;

public class RuleActivity extends BaseActivity implements RuleView {

    public static final String TAG = "RuleActivity";

    private RulePresenter presenter;

    /**
     * Left empty, so this screen sets no status bar colour of its own.
     */
    @Override
    public void setStatusBarColor() {

    }

    @Override
    public void initViews() {
        // The callback is set before attachView, the same order the other screens here use.
        presenter = new RulePresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);
    }

    @Override
    public void onNetStateChanged(NetState currentState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

}
