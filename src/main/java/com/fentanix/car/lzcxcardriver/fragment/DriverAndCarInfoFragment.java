/*
 * Shows the driver_car_info_layout content; it binds no views and adds nothing to the BaseFragment
 * lifecycle.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.galrifen.trip.driver.R;

public class DriverAndCarInfoFragment extends BaseFragment {

    public static DriverAndCarInfoFragment newInstance(){
        return new DriverAndCarInfoFragment();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife is bound to the view that BaseFragment returns, and the resulting Unbinder
        // is stored in the inherited field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        // With no parent passed, the inflated root's layout_ parameters are left unset.
        return LayoutInflater.from(getContext()).inflate(R.layout.driver_car_info_layout, null);
    }
}
