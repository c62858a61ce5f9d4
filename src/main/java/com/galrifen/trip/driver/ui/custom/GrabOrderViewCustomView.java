package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.emum.GrabOrderState;

/**
 * The grab button of an offered order, showing where the grab stands: 抢单 (PREPARE, the only
 * state it can be tapped in), 抢单中… while the grab waits for the server, 抢单失败, 订单已取消.
 */
public class GrabOrderViewCustomView extends AppCompatTextView {

    public GrabOrderViewCustomView(Context context) {
        this(context, null);
    }

    public GrabOrderViewCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(context, R.color.white_ffffff));
        setGrabState(GrabOrderState.PREPARE);
    }

    public void setGrabState(GrabOrderState state) {
        switch (state) {
            case PREPARE:
                setText(R.string.grab_prepare);
                break;
            case WAIT_GRAB:
                setText(R.string.grab_waiting);
                break;
            case FAILURE:
                setText(R.string.grab_failure);
                break;
            default:
                setText(R.string.grab_cancel);
        }
        boolean grabbable = state == GrabOrderState.PREPARE;
        setEnabled(grabbable);
        setBackgroundResource(grabbable ? R.drawable.shape_button_orange_new : R.drawable.shape_button_gray);
    }
}
