/*
 * Shows a message with the title hidden and two buttons whose texts the caller may set. Each
 * button tap goes to the listener's default chain, or closes the dialog if no listener is set.
 * With a listener set, the dialog stays open unless the listener dismisses it. Setters return the
 * dialog for chaining; the Content, Cancel and Confirm setters call the Message, Left and Right
 * ones.
 */
package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/**
 * A message with a left (cancel) and a right (confirm) button.
 */
public class ConfirmDialog2 extends Dialog {

    /**
     * The buttons' taps. A screen overrides either pair: the left button's tap goes to
     * onLeftButtonClick, which hands on to onCancel; the right one's to onRightButtonClick, then
     * onConfirm.
     */
    public interface BankInputListener {
        /**
         * The default hands on to onCancel, so a screen may override either name. If it overrides
         * both, onCancel runs only when the onLeftButtonClick override calls it.
         */
        default void onLeftButtonClick() {
            onCancel();
        }

        default void onRightButtonClick() {
            onConfirm();
        }

        /**
         * These defaults are empty: a listener that overrides nothing makes both buttons do
         * nothing, not even close the dialog.
         */
        default void onCancel() {
        }

        default void onConfirm() {
        }
    }

    private final TextView contentView;
    private final TextView leftView;
    private final TextView rightView;
    private BankInputListener listener;

    public ConfirmDialog2(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        contentView = findViewById(R.id.tv_content);
        leftView = findViewById(R.id.tv_cancel);
        rightView = findViewById(R.id.tv_confirm);
        leftView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLeftButtonClick();
            } else {
                dismiss();
            }
        });
        rightView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRightButtonClick();
            } else {
                dismiss();
            }
        });
    }

    public ConfirmDialog2 setMessage(String message) {
        contentView.setText(message);
        return this;
    }

    public ConfirmDialog2 setContent(String content) {
        return setMessage(content);
    }

    public ConfirmDialog2 setLeftText(String text) {
        leftView.setText(text);
        return this;
    }

    public ConfirmDialog2 setRightText(String text) {
        rightView.setText(text);
        return this;
    }

    public ConfirmDialog2 setCancelText(String text) {
        return setLeftText(text);
    }

    public ConfirmDialog2 setConfirmText(String text) {
        return setRightText(text);
    }

    public ConfirmDialog2 setListener(BankInputListener listener) {
        this.listener = listener;
        return this;
    }
}
