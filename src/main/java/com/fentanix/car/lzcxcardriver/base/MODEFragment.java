/*
 * A minimal BaseFragment that inflates the test-mode layout and binds ButterKnife views to it. Its
 * initView adds nothing beyond the base class.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galrifen.trip.driver.R;

public class MODEFragment extends BaseFragment {


    public static MODEFragment newInstance() {
        MODEFragment fragment = new MODEFragment();
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.testmode_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class builds the view, and the result is kept in the
        // inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


}
