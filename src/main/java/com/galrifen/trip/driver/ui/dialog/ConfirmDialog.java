/*
 * Shows one message with the title hidden. Cancel always closes the dialog, while confirm hands
 * the tap to the listener or, with no listener set, closes the dialog.
 */
package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/**
 * Asks the user to confirm a message: confirm runs the listener, cancel closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final TextView contentView;
    private OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        contentView = findViewById(R.id.tv_content);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
    }

    /**
     * With a listener set, the dialog stays open after the tap unless the listener dismisses it.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        } else {
            dismiss();
        }
    }

    /**
     * Returns the dialog so that setters can be chained before show.
     */
    public ConfirmDialog setMessage(String message) {
        contentView.setText(message);
        return this;
    }

    public ConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Same as setOnConfirmListener; a later call replaces the earlier listener.
     */
    public ConfirmDialog setConfirmListener(OnConfirmListener listener) {
        return setOnConfirmListener(listener);
    }
}
