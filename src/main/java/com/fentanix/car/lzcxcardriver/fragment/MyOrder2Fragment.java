/*
 * Shows the "my orders" screen with a title bar and hosts a MyOrderFragment created with type 2
 * inside the mframe container. onCreateView lets the base class build the view and then has
 * ButterKnife bind mtitlebar and mframe. Those fields stay null until that binding runs, so
 * initView depends on being called after it.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class MyOrder2Fragment extends BaseFragment {
    public static MyOrder2Fragment newInstance() {
        MyOrder2Fragment newFragment = new MyOrder2Fragment();
        return newFragment;
    }
    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.commonfun_fragment_all_layout, null);
    }

    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mframe)
    public FrameLayout mframe;



    @Override
    public void initView() {
        super.initView();

        mtitlebar.setTitlText("我的订单");

        // Type 2 is stored in the child's arguments, and MyOrderFragment passes it on only to its
        // history page.
        MyOrderFragment fragment=MyOrderFragment.newInstance(2);

        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.mframe, fragment)
                .commit();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
