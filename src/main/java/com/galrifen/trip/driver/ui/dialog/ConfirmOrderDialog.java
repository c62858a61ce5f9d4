package com.galrifen.trip.driver.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/**
 * Asks the driver to confirm the bill before the passenger is asked to pay it: ConfirmDialog with
 * its title.
 */
public class ConfirmOrderDialog extends ConfirmDialog {

    public ConfirmOrderDialog(Context context) {
        super(context);
        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.confirm_order_title);
        title.setVisibility(View.VISIBLE);
    }
}
