package com.galrifen.trip.driver.presenter;

import com.galrifen.trip.driver.model.bean.BaseResponseBean;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.squareup.okhttp.Request;

/**
 * The answer to a presenter's request, while its view is attached: code 0 goes to done; a network
 * failure or another code runs end (e.g. hides the loading) and fail, which shows the message as
 * a toast unless overridden.
 */
public abstract class ViewAnswer<T extends BaseResponseBean> extends OkHttpManager.ResponseCallback<T> {
    private final BasePresenter<?> presenter;
    private final Runnable end;

    protected ViewAnswer(BasePresenter<?> presenter, Runnable end) {
        this.presenter = presenter;
        this.end = end;
    }

    protected abstract void done(T response);

    protected void fail(String message) {
        presenter.navigator.showToast(message);
    }

    @Override
    public void onFailure(Request request, Exception e) {
        if (presenter.isViewAttached()) {
            end.run();
            fail("请求出错");
        }
    }

    @Override
    public void onSuccess(T response) {
        if (!presenter.isViewAttached()) {
            return;
        }
        if (response != null && response.getCode() == 0) {
            done(response);
            return;
        }
        end.run();
        fail(response == null ? "请求出错" : response.getMsg());
    }
}
