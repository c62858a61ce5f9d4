package com.galrifen.trip.driver.presenter;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseResponseBean;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.squareup.okhttp.Request;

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

    /**
     * The callback of a request the screen waits on, while the view is attached: hide ends the wait; a
     * network failure or a refusal shows as a toast (request_failed, else the server's message), and a
     * refusal then runs refused (if any); an accepted answer runs accepted.
     */
    protected OkHttpManager.ResponseCallback<BaseResponseBean> submit(Runnable hide, Runnable accepted, Runnable refused) {
        return new OkHttpManager.ResponseCallback<BaseResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    hide.run();
                    navigator.showToast(TApp.getInstance().getString(R.string.request_failed));
                }
            }

            @Override
            public void onSuccess(BaseResponseBean response) {
                if (view == null) {
                    return;
                }
                hide.run();
                if (response == null || response.getCode() != 0) {
                    navigator.showToast(response == null ? TApp.getInstance().getString(R.string.request_failed) : response.getMsg());
                    if (refused != null) {
                        refused.run();
                    }
                    return;
                }
                accepted.run();
            }
        };
    }

    /** The tag of this presenter's requests. */
    protected String tag() {
        return getClass().getSimpleName();
    }
}
