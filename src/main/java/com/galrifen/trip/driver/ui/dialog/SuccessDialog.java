/*
 * A message dialog built on dialog_success whose icon and text are set by chained setters;
 * ResetPswDialog presets both for the mismatched-password case.
 */
package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/** An icon with a message; a tap outside or back closes it. */
public class SuccessDialog extends Dialog {
    private final TextView messageView;

    public SuccessDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_success);
        messageView = findViewById(R.id.dialog_success_message);
        setCanceledOnTouchOutside(true);
    }

    public SuccessDialog setIcon(int resId) {
        // The icon view is looked up on each call and given a background, which fills its bounds.
        findViewById(R.id.dialog_success_icon).setBackgroundResource(resId);
        return this;
    }

    public SuccessDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
