package com.galrifen.trip.driver.presenter.view;

import android.text.SpannableStringBuilder;

import com.galrifen.trip.driver.model.bean.CostDetailBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * An order's fee items as CostDetailPresenter loads them, and the money appeal it offers.
 */
public interface CostDetailView {
    void showLoadingState(NetState state);

    void showCostDetail(CostDetailBean bean);

    void showProgressDialog();

    void hideProgressDialog();

    void showAppealDialog(SpannableStringBuilder message, String orderNo);
}
