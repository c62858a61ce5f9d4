/*
 * Static screen that only inflates the recruitment conditions layout; it has no bound fields,
 * arguments or requests, and initView adds nothing to the base class.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.galrifen.trip.driver.R;

public class RecruitmentConditionsFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment is bound even though the class declares no @BindView fields, which keeps
        // the unbinder set the same way as in the other fragments.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.recruitmentconditions_layout, null);
    }

    @Override
    public void initView() {
        super.initView();

    }

    /**
     * Takes no arguments, so no Bundle is attached.
     */
    public static RecruitmentConditionsFragment newInstance() {
        return new RecruitmentConditionsFragment();
    }
}
