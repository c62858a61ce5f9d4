/*
 * An update prompt on dialog_update whose title, message and both button texts are set from
 * outside, and whose two buttons report to one UpdateDialogListener. The confirm button never
 * closes the dialog itself. The cancel button closes it only when no listener is set, so with a
 * listener, closing and whatever follows a decline are up to the caller.
 */
package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/**
 * Offers a new release: its title, its notes, a button that updates and one that declines (later,
 * or leave the app when the update is forced).
 */
public class UpdateDialog extends Dialog {

    public interface UpdateDialogListener {
        void onConfirm();

        void onCancel();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmView;
    private final TextView cancelView;
    private UpdateDialogListener listener;

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update);
        titleView = findViewById(R.id.update_title);
        messageView = findViewById(R.id.update_message);
        confirmView = findViewById(R.id.update_confirm);
        cancelView = findViewById(R.id.update_cancel);
        confirmView.setOnClickListener(this::onConfirmClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * Without a listener a confirm tap does nothing at all.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        } else {
            dismiss();
        }
    }

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Same as setMessage.
     */
    public void setContent(String content) {
        setMessage(content);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }
}
