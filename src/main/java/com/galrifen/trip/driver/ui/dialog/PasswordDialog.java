/*
 * A one-button result dialog: the constructor inflates dialog_password and wires the button, and
 * chained setters fill the icon, message and button text. The getters hand out the icon, title and
 * content views for what the setters do not cover, such as the title, which has no setter.
 */
package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/**
 * An icon (success or failure), a title, a message and one button, whose tap goes to the confirm
 * listener (without one it closes the dialog).
 */
public class PasswordDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final View iconView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView buttonView;
    /**
     * When set, a button tap calls only this listener and no longer closes the dialog, so the
     * listener must dismiss it itself if it should close.
     */
    private OnConfirmListener listener;

    public PasswordDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_password);
        iconView = findViewById(R.id.dialog_password_icon);
        titleView = findViewById(R.id.dialog_password_title);
        contentView = findViewById(R.id.dialog_password_content);
        buttonView = findViewById(R.id.dialog_password_button);
        buttonView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });
    }

    public PasswordDialog setIcon(int resId) {
        // Sets the view's background, not an image source, so the drawable is drawn to the icon
        // view's bounds.
        iconView.setBackgroundResource(resId);
        return this;
    }

    public PasswordDialog setMessage(String message) {
        contentView.setText(message);
        return this;
    }

    public PasswordDialog setButtonText(String text) {
        buttonView.setText(text);
        return this;
    }

    public PasswordDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public View getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }
}
