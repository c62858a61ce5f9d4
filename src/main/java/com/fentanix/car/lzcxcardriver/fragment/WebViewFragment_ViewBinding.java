package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

/**
 * ButterKnife binding for WebViewFragment that assigns the five required views by id and type.
 * mWebView and readTipsView are not bound here because initView creates them in code. unbind nulls
 * the bound fields and throws if it is called a second time.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
    public WebViewFragment target;

    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        target.mtitebar = Utils.findRequiredViewAsType(source, R.id.mtitebar, "field 'mtitebar'", TitleBar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.mfWeb = Utils.findRequiredViewAsType(source, R.id.mf_web, "field 'mfWeb'", FrameLayout.class);
        target.mfRead = Utils.findRequiredViewAsType(source, R.id.mf_read, "field 'mfRead'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WebViewFragment bound = target;
        // Nulling target first makes any later unbind call throw instead of clearing the fields
        // again.
        if (bound == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        bound.mtitebar = null;
        bound.mProgressBar = null;
        bound.rootView = null;
        bound.mfWeb = null;
        bound.mfRead = null;
    }
}
