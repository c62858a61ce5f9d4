package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import d.c.b_2;
import d.c.c_2;

public class AilayAccountFragment_ViewBinding implements Unbinder {
    public AilayAccountFragment target;

    public View mtvNextView;

    public AilayAccountFragment_ViewBinding(final AilayAccountFragment target, View source) {
        this.target = target;

        target.mtitlebar = c_2.c(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mtvSuccess = c_2.c(source, R.id.mtv_success, "field 'mtvSuccess'", TextView.class);
        // mtv_next is stored as a field and also wired to onClick. The raw view is kept so unbind
        // can remove its listener.
        View view = c_2.b(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
        target.mtvNext = c_2.a(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
        mtvNextView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onClick();
            }
        });
        target.mtvPhone = c_2.c(source, R.id.mtv_phone, "field 'mtvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        AilayAccountFragment target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.mtvSuccess = null;
        target.mtvNext = null;
        target.mtvPhone = null;

        // Removing the listener stops the view from holding the fragment through the anonymous
        // class.
        mtvNextView.setOnClickListener(null);
        mtvNextView = null;
    }
}
