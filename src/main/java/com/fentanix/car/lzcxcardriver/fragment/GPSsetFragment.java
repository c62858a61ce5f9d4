/*
 * Shows a switch for a single navigation preference stored through AppPrefs. In initView the
 * switch is set from the stored value, and each later toggle is written straight back. Nothing
 * else on the screen has behavior.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.AppPrefs;

public class GPSsetFragment extends BaseFragment {
    @BindView(R.id.sw_charge)
    public Switch swCharge;
    @BindView(R.id.mtv_1)
    public TextView mtv1;
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;

    @Override
    public void initView() {
        super.initView();
        // As used here, calling toDriveNav with null reads the stored flag, and calling it with a
        // boolean stores that value. The checked state is set before the listener is attached, so
        // the initial sync does not trigger a write.
        swCharge.setChecked(AppPrefs.toDriveNav(null));
        swCharge.setOnCheckedChangeListener((compoundButton, b) -> {
            AppPrefs.toDriveNav(b);
        });
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.gps_set_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    public static GPSsetFragment newInstance() {
        return new GPSsetFragment();
    }
}
