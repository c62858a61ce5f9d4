/*
 * A screen with no layout of its own. onCreate builds a PushHandlePresenter, attaches itself and
 * hands over the launching intent. The presenter can close the screen through finishPage, and
 * onDestroy detaches it. The class extends plain Activity rather than BaseActivity, so it does its
 * own MobclickAgent page and session tracking in onResume and onPause.
 */
package com.galrifen.trip.driver.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.PushHandlePresenter;
import com.galrifen.trip.driver.presenter.view.PushHandleView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.umeng.analytics.MobclickAgent;

public class PushHandleActivity extends Activity implements PushHandleView {

    private PushHandlePresenter presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPresenter();
    }

    public void initPresenter() {
        presenter = new PushHandlePresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);

        // The intent is handled once, from onCreate. A new intent delivered to a running instance
        // is not passed on here.
        presenter.handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // presenter stays null if onCreate did not reach initPresenter, and then there is nothing
        // to detach.
        if (presenter == null) {
            return;
        }

        presenter.detachView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // This page name must match the onPageStart call in onResume so that each start is paired
        // with an end.
        MobclickAgent.onPageEnd("推送");

        //友盟相关
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("推送");

        //友盟相关
        MobclickAgent.onResume(this);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }
}
