/*
 * Fills HeatMapActivity's title bar and map view fields from a root view and nulls them in unbind.
 * The constructor throws IllegalStateException if either id is missing or has another type, and
 * unbind throws if it is called twice.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class HeatMapActivity_ViewBinding implements Unbinder {
    private HeatMapActivity target;

    public HeatMapActivity_ViewBinding(HeatMapActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.heat_map_title, "field 'mTitleBar'", TitleBar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.heat_map_mapview, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        HeatMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBar = null;
        target.mMapView = null;
    }
}
