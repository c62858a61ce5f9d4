package com.galrifen.trip.driver.presenter;

import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.ActivityCallback;

/**
 * What every presenter of this version shares: the screen it works for (the view, while attached)
 * and the callback it opens other screens through (navigator). Its requests carry tag(), so
 * detaching the view cancels them.
 */
public abstract class BasePresenter<V> {
    protected V view;
    public ActivityCallback navigator;

    public void attachView(V view) {
        this.view = view;
    }

    /** Forgets the view and cancels the requests still running for it. */
    public void detachView(V view) {
        if (this.view == view) {
            this.view = null;
        }
        OkHttpManager.cancel(tag());
    }

    public void attach(V view) {
        attachView(view);
    }

    public void detach(V view) {
        detachView(view);
    }

    public void setCallback(ActivityCallback callback) {
        this.navigator = callback;
    }

    public void setActivityCallback(ActivityCallback callback) {
        setCallback(callback);
    }

    public void attachCallback(ActivityCallback callback) {
        setCallback(callback);
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /** The tag of this presenter's requests. */
    protected String tag() {
        return getClass().getSimpleName();
    }
}
