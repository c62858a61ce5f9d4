package com.galrifen.trip.driver.ui.dialog;

import android.content.Context;

import com.galrifen.trip.driver.R;

/** Tells that the two entries of a new password differ, so it is set again from the start. */
public class ResetPswDialog extends SuccessDialog {

    public ResetPswDialog(Context context) {
        super(context);
        setIcon(R.mipmap.fail);
        setMessage(context.getString(R.string.psw_wrong_twice));
    }
}
