/*
 * Looks up the title bar and web container views by resource id and stores them in
 * BrowserActivity's fields, failing if either is missing or has the wrong type; unbind sets both
 * back to null.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class BrowserActivity_ViewBinding implements Unbinder {
    private BrowserActivity target;

    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.browser_title, "field 'mTitleBar'", TitleBar.class);
        target.mContainerView = Utils.findRequiredViewAsType(source, R.id.browser_container, "field 'mContainerView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BrowserActivity target = this.target;
        // A second unbind throws, because the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mContainerView = null;
    }
}
