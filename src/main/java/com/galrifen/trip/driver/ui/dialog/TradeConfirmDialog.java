package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/**
 * Confirms a trade: shows its amount and takes the asset password. Confirm goes to
 * TradeConfirmListener.onConfirm (the dialog stays up, showing the error of a refused trade);
 * "forgot password" goes to onCancel; the close button only closes.
 */
public class TradeConfirmDialog extends Dialog {
    private final TextView amountView;
    private final EditText passwordView;
    private final TextView errorView;
    private TradeConfirmListener listener;

    public interface TradeConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public TradeConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_trade_confirm);
        amountView = findViewById(R.id.trade_confirm_amount);
        passwordView = findViewById(R.id.trade_confirm_password);
        errorView = findViewById(R.id.trade_confirm_error);
        findViewById(R.id.trade_confirm_ok).setOnClickListener(v -> {
            showError(false, null);
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.trade_confirm_forget).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.trade_confirm_close).setOnClickListener(v -> dismiss());
    }

    /** The trade's amount in its unit. */
    public void setTradeInfo(String amount, String unit) {
        amountView.setText(getContext().getString(R.string.trade_confirm_amount, amount, unit == null ? "" : unit));
    }

    public String getPassword() {
        return passwordView.getText().toString();
    }

    public void showError(boolean show, String message) {
        errorView.setText(message);
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTradeConfirmListener(TradeConfirmListener listener) {
        this.listener = listener;
    }
}
