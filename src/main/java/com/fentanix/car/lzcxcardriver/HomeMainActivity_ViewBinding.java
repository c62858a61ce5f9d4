/*
 * Binds three views from HomeMainActivity's layout into the activity's fields and clears them
 * again. The constructor looks up each view by id and expected type through ViewFinder, which gets
 * the field's name for its error text; unbind nulls the same fields.
 */
package com.fentanix.car.lzcxcardriver;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.DragView;
import com.fentanix.car.lzcxcardriver.view.HomeControlView;
import com.galrifen.trip.driver.R;

import app.binding.ViewFinder;

public class HomeMainActivity_ViewBinding implements Unbinder {
    public HomeMainActivity target;

    public HomeMainActivity_ViewBinding(HomeMainActivity target, View source) {
        this.target = target;

        target.fragmentmain = ViewFinder.findViewAsType(source, R.id.fragmentmain, "field 'fragmentmain'", FrameLayout.class);
        target.mcontrolView = ViewFinder.findViewAsType(source, R.id.mcontrol_view, "field 'mcontrolView'", HomeControlView.class);
        target.mDragview = ViewFinder.findViewAsType(source, R.id.mDragview, "field 'mDragview'", DragView.class);
    }

    @Override
    public void unbind() {
        HomeMainActivity target = this.target;
        // unbind works once only. The target is cleared first, so a second call throws instead of
        // touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentmain = null;
        target.mcontrolView = null;
        target.mDragview = null;
    }
}
