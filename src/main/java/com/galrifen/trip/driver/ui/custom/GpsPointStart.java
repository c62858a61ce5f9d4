package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;

/**
 * The marker of an order's start on the map: 起 on the start colour (the map draws it from the view).
 */
public class GpsPointStart extends AppCompatTextView {

    public GpsPointStart(Context context) {
        this(context, R.string.map_point_start, R.color.green_00b968);
    }

    GpsPointStart(Context context, int text, int color) {
        super(context);
        int padding = ScreenUtils.dp2px(6f, context);
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(Gravity.CENTER);
        setText(text);
        setTextColor(ContextCompat.getColor(context, R.color.white));
        setBackgroundColor(ContextCompat.getColor(context, color));
    }
}
