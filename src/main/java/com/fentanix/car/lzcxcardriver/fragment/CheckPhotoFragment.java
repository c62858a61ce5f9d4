/*
 * Shows a photo that animates between two constraint layouts each time it is tapped. initView
 * clones the constraints of checkphoto_layout1 and checkphoto_layout2 into two ConstraintSets. The
 * click listener applies one or the other to the root ConstraintLayout inside a delayed
 * transition, flipping key after each tap.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.animation.AnimationUtils;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.galrifen.trip.driver.R;

public class CheckPhotoFragment extends BaseFragment {
    /**
     * False while layout1's constraints are in effect and true after layout2 is applied; it starts
     * false, matching the inflated layout1.
     */
    public boolean key;
    @BindView(R.id.miv)
    public ImageView miv;

    public static CheckPhotoFragment newInstance() {
        return new CheckPhotoFragment();
    }

    @BindView(R.id.mcl)
    public ConstraintLayout mcl;
    public ConstraintSet set1 = new ConstraintSet();
    public ConstraintSet set2 = new ConstraintSet();

    @Override
    public void initView() {
        super.initView();
        set1.clone(mContext, R.layout.checkphoto_layout1);
        set2.clone(mContext, R.layout.checkphoto_layout2);
        // A single transition object is reused for every tap: 300 ms with linear interpolation.
        final Transition transition = new AutoTransition();
        transition.setDuration(300);
        transition.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
        miv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run before applyTo, so the constraint change is captured and animated
                // rather than jumping. On the first tap key is false, so set2 is applied and key
                // becomes true; the second tap applies set1 again.
                TransitionManager.beginDelayedTransition(mcl,
                        transition);
                if (key) {
                    set1.applyTo(mcl);
                } else {
                    set2.applyTo(mcl);
                }
                key = !key;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.mtitlebar)
    public View mtitlebar;
    @BindView(R.id.mvbottom)
    public View mvbottom;

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.checkphoto_layout1, null);
    }
}
