/*
 * Shows a loading message that the user cannot close.
 */
package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/**
 * A spinner with a line of text, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.loading_message);
        // The back key and outside touches do not cancel it, so only a dismiss call in code closes
        // it.
        setCancelable(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Same as setMessage.
     */
    public void setLoadingText(String text) {
        setMessage(text);
    }
}
