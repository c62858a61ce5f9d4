/*
 * Binds CalculateActivity's title bar and web container fields to their layout views by id; no
 * click handlers are attached.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

/**
 * 地址:com.galrifen.trip.driver.ui.activity
 * 描述: 算力空间
 */

public class CalculateActivity_ViewBinding implements Unbinder {
    private CalculateActivity activity;

    /**
     * Each lookup throws, naming the field, when its id is missing or the view has the wrong type.
     */
    public CalculateActivity_ViewBinding(CalculateActivity target, View view) {
        activity = target;
        target.mTitleBar=Utils.findRequiredViewAsType(view, R.id.calculate_space_title,"field 'mTitleBar'",TitleBar.class);
        target.mContainerView=Utils.findRequiredViewAsType(view, R.id.calculate_space_container,"field 'mContainerView'",FrameLayout.class);
    }

    @Override
    public void unbind() {

    }
}
