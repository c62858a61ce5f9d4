/*
 * Looks up the three @BindView views of SelectCarActivity in the inflated layout and stores them
 * in its fields, then clears those fields on unbind.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.SideBarLetter;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.custom.stickyListView.StickyListHeadersListView;

public class SelectCarActivity_ViewBinding implements Unbinder {
    private SelectCarActivity target;

    public SelectCarActivity_ViewBinding(SelectCarActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has a different type, and the
        // quoted field name appears in that error.
        target.listHeadersListView = Utils.findRequiredViewAsType(source, R.id.lv_select_car, "field 'listHeadersListView'", StickyListHeadersListView.class);
        target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar_select_car, "field 'sidebar'", SideBarLetter.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.select_car_title, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        SelectCarActivity target = this.target;
        // target is cleared before the fields, so unbind works only once and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listHeadersListView = null;
        target.sidebar = null;
        target.mTitleBar = null;
    }
}
