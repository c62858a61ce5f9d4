/*
 * Posts the kept time to the day-income endpoint, keeping the view's loading shown until the
 * answer; a reply with data marks success and passes the whole response on, a failure marks an
 * error.
 */
package com.galrifen.trip.driver.presenter.join;

import com.galrifen.trip.driver.model.bean.GetMoneySoonResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.ViewAnswer;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.GetMoneySoonView;

/** Loads one day's incomes and payouts (the day of the given time); reload() loads that day again. */
public class GetMoneySoonPresenter extends BasePresenter<GetMoneySoonView> {
    /**
     * Stored before the view check, so reload() repeats the last asked day even if no view was
     * attached then.
     */
    private long time;

    public void loadIncome(long time) {
        this.time = time;
        if (view == null) {
            return;
        }
        view.showLoading();
        OkHttpManager.post(ApiUrls.DAY_INCOME, new ViewAnswer<GetMoneySoonResponse>(this, this::failed) {
            @Override
            protected void done(GetMoneySoonResponse response) {
                view.hideLoading();
                // A reply without data only hides the loading and leaves the net state unchanged.
                if (response.getData() != null) {
                    view.onNetStateChanged(NetState.SUCCESS);
                    view.showIncomeData(response);
                }
            }
        }, tag(), new OkHttpManager.RequestParam("time", time));
    }

    private void failed() {
        view.hideLoading();
        view.onNetStateChanged(NetState.ERROR);
    }

    public void reload() {
        loadIncome(time);
    }
}
