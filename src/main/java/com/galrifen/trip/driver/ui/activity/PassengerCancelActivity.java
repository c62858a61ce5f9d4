/*
 * A screen with the passenger_cancel_main layout. Beyond setup, it only creates a
 * PassengerCancelPresenter, hands it an ActivityCallback wrapping itself and attaches itself as
 * the view. The title, status-bar colour and network-state hooks are left empty.
 */
package com.galrifen.trip.driver.ui.activity;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.PassengerCancelPresenter;
import com.galrifen.trip.driver.presenter.view.PassengerCancelView;
import com.galrifen.trip.driver.ui.ActivityCallback;

public class PassengerCancelActivity extends BaseActivity implements PassengerCancelView {

    public static final String TAG = "PassengerCancelActivity";
    private PassengerCancelPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.passenger_cancel_main;
    }

    @Override
    public void setStatusBarColor() {
    }

    @Override
    public void initViews() {
        // A new presenter is built on each initViews call, and it gets the callback before the
        // view, the same order the other screens here use.
        presenter = new PassengerCancelPresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void onNetStateChanged(NetState state) {
        
    }


}
