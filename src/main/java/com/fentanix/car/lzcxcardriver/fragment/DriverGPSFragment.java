/*
 * Shows the driver_gps_layout content and attaches a ThrottledClickListener to its start button in
 * initView. The button field is filled by ButterKnife in onCreateView.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.galrifen.trip.driver.R;

import app.order.util.ThrottledClickListener;

public class DriverGPSFragment extends BaseFragment {

    @BindView(R.id.mbtnstart)
    public Button mbtnstart;

    public static DriverGPSFragment newInstance(){
        return new DriverGPSFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // initView dereferences mbtnstart, so it depends on the binding done in onCreateView
        // having already run.
        mbtnstart.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        // The null parent means the root view's layout_ attributes are not applied by this inflate
        // call.
        return LayoutInflater.from(getContext()).inflate(R.layout.driver_gps_layout, null);
    }
}
