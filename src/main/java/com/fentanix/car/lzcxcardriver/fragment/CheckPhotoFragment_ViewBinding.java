/*
 * Binds CheckPhotoFragment's title bar, bottom view, photo and root ConstraintLayout by id in the
 * fragment's view, and clears them on unbind.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class CheckPhotoFragment_ViewBinding implements Unbinder {
    public CheckPhotoFragment boundFragment;

    public CheckPhotoFragment_ViewBinding(CheckPhotoFragment boundFragment, View fragmentView) {
        this.boundFragment = boundFragment;
        // The title bar and bottom view are looked up without a type check, while the photo and
        // root are cast; any lookup throws, naming its field, if the id is missing.
        boundFragment.mtitlebar = Utils.findRequiredView(fragmentView, R.id.mtitlebar, "field 'mtitlebar'");
        boundFragment.mvbottom = Utils.findRequiredView(fragmentView, R.id.mvbottom, "field 'mvbottom'");
        boundFragment.miv = Utils.findRequiredViewAsType(fragmentView, R.id.miv, "field 'miv'", ImageView.class);
        boundFragment.mcl = Utils.findRequiredViewAsType(fragmentView, R.id.mcl, "field 'mcl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CheckPhotoFragment boundFragment = this.boundFragment;
        // Throws on a second unbind, because the first one cleared the reference.
        if (boundFragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.boundFragment = null;

        boundFragment.mtitlebar = null;
        boundFragment.mvbottom = null;
        boundFragment.miv = null;
        boundFragment.mcl = null;
    }
}
