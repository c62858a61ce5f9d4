package com.galrifen.trip.driver.ui.custom;

import android.content.Context;

import com.galrifen.trip.driver.R;

/**
 * The marker of an order's end on the map: 终 on the end colour.
 */
public class GpsPointEnd extends GpsPointStart {

    public GpsPointEnd(Context context) {
        super(context, R.string.map_point_end, R.color.orange_ff7e00);
    }
}
