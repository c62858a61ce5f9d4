package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.galrifen.trip.driver.R;

/**
 * Tells that the two passwords typed differ and the password is to be typed again.
 */
public class ResetPswDialog extends Dialog {

    public ResetPswDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_reset_psw);
    }
}
