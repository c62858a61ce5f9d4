/*
 * ButterKnife binder for BrandChooseFragment: it fills the title bar, list, letter dialog and side
 * bar fields from the layout, and unbind sets them back to null. No click listeners are set here,
 * so unbind has nothing else to detach.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.SideBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class BrandChooseFragment_ViewBinding implements Unbinder {
    public BrandChooseFragment target;

    public BrandChooseFragment_ViewBinding(BrandChooseFragment target, View source) {
        this.target = target;

        // Every findRequiredViewAsType call throws if the id is absent from the inflated layout or
        // the view has another type.
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.groupDialog = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'groupDialog'", TextView.class);
        target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    }

    @Override
    public void unbind() {
        BrandChooseFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.listview = null;
        target.groupDialog = null;
        target.sidrbar = null;
    }
}
