package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/**
 * An icon over a line of text telling that something went through (e.g. a password set).
 */
public class SuccessDialog extends Dialog {
    private final ImageView iconView;
    private final TextView messageView;

    public SuccessDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_success);
        iconView = findViewById(R.id.success_icon);
        messageView = findViewById(R.id.success_message);
    }

    public SuccessDialog setIcon(int resId) {
        iconView.setImageResource(resId);
        return this;
    }

    public SuccessDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
