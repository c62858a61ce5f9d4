package com.galrifen.trip.driver.presenter;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.LoadingView;
import com.squareup.okhttp.Request;

/**
 * A presenter whose screen loads its page (LoadingView): a load that fails ends the loading in the
 * error state with its message as a toast.
 */
public abstract class LoadingPresenter<V extends LoadingView> extends BasePresenter<V> {

    /** The load failed: while the view is attached, its loading ends in the error state and the message shows. */
    protected void failed(String message) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.onNetStateChanged(NetState.ERROR);
        navigator.showToast(message);
    }

    /** A load's answer, handed on while the view is attached; a network failure fails the load (net_error). */
    protected abstract class Load<T> extends OkHttpManager.ResponseCallback<T> {
        protected abstract void loaded(T answer);

        @Override
        public void onFailure(Request request, Exception e) {
            failed(TApp.getInstance().getString(R.string.net_error));
        }

        @Override
        public void onSuccess(T answer) {
            if (view != null) {
                loaded(answer);
            }
        }
    }
}
