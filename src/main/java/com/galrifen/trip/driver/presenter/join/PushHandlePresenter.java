package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;

import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.PageRouter;
import com.galrifen.trip.driver.presenter.view.PushHandleView;

/**
 * Opens the page of a tapped push: its link (the intent's "url": a web page, quantum://page/NAME, ...;
 * see PageRouter), or the main screen for a push without one; the login while no driver is logged
 * in. Then the push screen closes.
 */
public class PushHandlePresenter extends BasePresenter<PushHandleView> {

    public void handleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TApp.getInstance().token == null) {
            navigator.toLogin();
        } else if (url == null || url.isEmpty()) {
            navigator.toMain();
        } else {
            PageRouter.route(navigator, url, null);
        }
        if (view != null) {
            view.finishPage();
        }
    }
}
