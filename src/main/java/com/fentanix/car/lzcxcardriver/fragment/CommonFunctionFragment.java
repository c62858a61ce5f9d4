/*
 * Hosts a single CommonFunFragment as a child in the frame below a title bar; the fields are bound
 * in onCreateView and the child is added in initView.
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

public class CommonFunctionFragment extends BaseFragment {

    public static CommonFunctionFragment newInstance() {
        CommonFunctionFragment fragment = new CommonFunctionFragment();
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // A new CommonFunFragment is created when R.id.mframe holds none yet and handed to the
        // child fragment manager together with R.id.mframe.
        if (getChildFragmentManager().findFragmentById(R.id.mframe) == null) {
            CommonFunFragment fragment = CommonFunFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.mframe, fragment).commit();
        }
    }

    @BindView(R.id.mframe)
    public FrameLayout mframe;
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 第二个参数表示 你的根布局
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        // Inflated without a parent, so the root element's layout_ attributes are not applied at
        // inflation.
        return LayoutInflater.from(getContext()).inflate(R.layout.commonfun_fragment_all_layout, null);
    }
}
