/*
 * Reuses the inherited confirm dialog to file a money appeal for one order. The constructor
 * retitles the shared title, content and confirm views and routes confirm to submit. The chained
 * setters fill the message and the order number beforehand. submit posts the order number under
 * OrderManager.EXTRA_ORDER_ID, keeps the confirm view disabled while the request is out, and
 * closes the dialog only on code 0.
 */
package com.galrifen.trip.driver.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseResponseBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.squareup.okhttp.Request;

import app.order.util.MessageUtils;

/**
 * The money appeal of an order: shows what was paid and, confirmed, sends the appeal
 * (ApiUrls.MONEY_APPEAL); the server's answer is shown as a toast.
 */
public class MoneyAppealDialog extends ConfirmDialog {
    private final TextView messageView;
    private final TextView submitView;
    /**
     * Read when submit runs, not when the dialog is built, so setOrderNo must come before the
     * confirm tap; the value held at tap time is what is sent.
     */
    private String orderNo;

    public MoneyAppealDialog(Context context) {
        super(context);
        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.money_appeal);
        title.setVisibility(View.VISIBLE);
        messageView = findViewById(R.id.tv_content);
        submitView = findViewById(R.id.tv_confirm);
        submitView.setText(R.string.money_appeal_submit);
        setOnConfirmListener(this::submit);
    }

    public MoneyAppealDialog setMessage(SpannableStringBuilder message) {
        messageView.setText(message);
        return this;
    }

    public MoneyAppealDialog setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    private void submit() {
        // Disabled until an answer arrives, so further taps on this view cannot post a second
        // appeal; each callback turns it back on.
        submitView.setEnabled(false);
        OkHttpManager.post(ApiUrls.MONEY_APPEAL, new OkHttpManager.ResponseCallback<BaseResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                submitView.setEnabled(true);
                MessageUtils.showToast(getContext(), getContext().getString(R.string.request_failed));
            }

            @Override
            public void onSuccess(BaseResponseBean response) {
                submitView.setEnabled(true);
                if (response == null) {
                    // A missing body is handled as a failed request: the view is re-enabled again
                    // and the generic request_failed toast shows.
                    onFailure(null, null);
                    return;
                }
                if (response.getCode() == 0) {
                    MessageUtils.showToast(getContext(), getContext().getString(R.string.money_appeal_done));
                    dismiss();
                } else {
                    MessageUtils.showToast(getContext(), response.getMsg());
                }
            }
        }, MoneyAppealDialog.class.getSimpleName(), new OkHttpManager.RequestParam(OrderManager.EXTRA_ORDER_ID, orderNo));
    }
}
