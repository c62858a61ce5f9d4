/*
 * Loads an order's cost detail and keeps it, so that a later appeal request can show the amount
 * paid. handleIntent must set the order id before loadCostDetail, because both requests send it.
 * requestAppeal does nothing until a load has succeeded.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CostDetailBean;
import com.galrifen.trip.driver.model.bean.CostDetailResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.CostDetailView;
import com.squareup.okhttp.Request;

/**
 * An order's cost detail (ApiUrls.COST_DETAIL): what was paid and each fee item. The money appeal
 * is offered once the server says the order may be appealed (ApiUrls.MONEY_APPEAL_CHECK); the
 * appeal dialog then sends it.
 */
public class CostDetailPresenter extends BasePresenter<CostDetailView> {
    private String orderId;
    /**
     * Null until a load succeeds; requestAppeal and appealMessage both read it.
     */
    private CostDetailBean detail;

    public void handleIntent(Intent intent) {
        orderId = intent.getStringExtra(OrderManager.EXTRA_ORDER_ID);
    }

    public void loadCostDetail() {
        OkHttpManager.post(ApiUrls.COST_DETAIL, new OkHttpManager.ResponseCallback<CostDetailResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                failed(TApp.getInstance().getString(R.string.request_failed));
            }

            @Override
            public void onSuccess(CostDetailResponse response) {
                // A null answer shows the generic request_failed text; a non-zero code or missing
                // data shows the server's own message.
                if (response == null || response.getCode() != 0 || response.getData() == null) {
                    failed(response == null ? TApp.getInstance().getString(R.string.request_failed) : response.getMsg());
                    return;
                }
                detail = response.getData();
                // The view may be detached by the time the answer arrives, so the detail is kept
                // but nothing is drawn.
                if (view != null) {
                    view.showLoadingState(NetState.SUCCESS);
                    view.showCostDetail(detail);
                }
            }
        }, tag(), new OkHttpManager.RequestParam(OrderManager.EXTRA_ORDER_ID, orderId));
    }

    private void failed(String message) {
        if (view != null) {
            view.showLoadingState(NetState.ERROR);
            navigator.showToast(message);
        }
    }

    /** Asks whether the order may be appealed; if so the appeal dialog shows what was paid. */
    public void requestAppeal() {
        // Before the detail has loaded there is no amount to show, so the press is ignored.
        if (detail == null) {
            return;
        }
        view.showProgressDialog();
        // submit builds the callback from two steps: one hides the progress dialog, the other
        // opens the appeal dialog with the coloured message and the order id.
        OkHttpManager.post(ApiUrls.MONEY_APPEAL_CHECK, submit(() -> view.hideProgressDialog(),
                () -> view.showAppealDialog(appealMessage(), orderId), null), tag(), new OkHttpManager.RequestParam(OrderManager.EXTRA_ORDER_ID, orderId));
    }

    /** The appeal's question with the amount paid in the app's colour. */
    private SpannableStringBuilder appealMessage() {
        // The amount and the currency are joined with no space; for example 12.5 and EUR give
        // "12.5EUR", which is the text that gets coloured.
        String amount = detail.getActualPayAmount() + detail.getCurrency();
        String text = TApp.getInstance().getString(R.string.money_appeal_message, amount);
        SpannableStringBuilder message = new SpannableStringBuilder(text);
        // The span covers the first place the amount occurs in the formatted text; if "12.5EUR"
        // starts at index 5, the span runs from 5 to 12.
        int start = text.indexOf(amount);
        message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TApp.getInstance(), R.color.orange_ff7e00)),
                start, start + amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return message;
    }
}
