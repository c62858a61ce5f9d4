/*
 * Lets the user choose between two home-screen styles, stored as 0 or 1 through
 * AppPrefs.homeViewType. onCreateView binds the layout's views with ButterKnife, and initView
 * marks the stored style with the chosen icon. onClick handles taps on either style row or its
 * matching view. A tap on the style already stored does nothing; otherwise the new value is saved,
 * the two icons swap and two EventBus messages go out to subscribers elsewhere.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.order.util.AppPrefs;

import app.order.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页样式设置页
 */

public class HomeTypeSetFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife when onCreateView binds this fragment, so they stay
     * null until that binding has run.
     */
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.view1)
    public View view1;
    @BindView(com.galrifen.trip.driver.R.id.view2)
    public View view2;
    @BindView(com.galrifen.trip.driver.R.id.miv_choose1)
    public ImageView mivChoose1;
    @BindView(com.galrifen.trip.driver.R.id.mll_type1)
    public LinearLayout mllType1;
    @BindView(com.galrifen.trip.driver.R.id.miv_choose2)
    public ImageView mivChoose2;
    @BindView(com.galrifen.trip.driver.R.id.mll_type2)
    public LinearLayout mllType2;


    /**
     * The factory passes no arguments, so the fragment starts with no Bundle of its own.
     */
    public static HomeTypeSetFragment newInstance() {
        return
                new HomeTypeSetFragment();
    }

    @Override
    public View createContentView() {
        // Inflating with a null parent means no container supplies layout parameters for the
        // layout's root at this point.
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.home_type_set_layout, null);
    }


    @Override
    public void initView() {
        super.initView();
        // Only 0 selects the first style; any other stored value, such as 1, marks the second, so
        // exactly one icon shows as chosen.
        if (AppPrefs.homeViewType(null) == 0) {
            mivChoose1.setImageResource(R.mipmap.choosed);
            mivChoose2.setImageResource(R.mipmap.no_choose);
        } else {
            mivChoose2.setImageResource(R.mipmap.choosed);
            mivChoose1.setImageResource(R.mipmap.no_choose);
        }
    }


    @OnClick({com.galrifen.trip.driver.R.id.view1, com.galrifen.trip.driver.R.id.view2,
            com.galrifen.trip.driver.R.id.mll_type1, com.galrifen.trip.driver.R.id.mll_type2})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.galrifen.trip.driver.R.id.view1:
            case com.galrifen.trip.driver.R.id.mll_type1:
                // Returning early stops a repeated tap on the current style from rewriting the
                // preference and reposting both events.
                if (AppPrefs.homeViewType(null) == 0) {
                    return;
                }
                AppPrefs.homeViewType(0);
                mivChoose1.setImageResource(R.mipmap.choosed);
                mivChoose2.setImageResource(R.mipmap.no_choose);
                // broadcast the selected type
                EventBus.getDefault().post(new EventMessage<>(6, 0));
                // This message, with code 7 and true, is sent right after the one carrying the new
                // type, and only when the stored value actually changed.
                EventBus.getDefault().post(new EventMessage<>(7, true));
                break;
            case com.galrifen.trip.driver.R.id.view2:
            case com.galrifen.trip.driver.R.id.mll_type2:
                // The check compares with 1 rather than with not-0, so a stored value other than 0
                // or 1 is overwritten with 1 when this row is tapped.
                if (AppPrefs.homeViewType(null) == 1) {
                    return;
                }
                AppPrefs.homeViewType(1);
                mivChoose2.setImageResource(R.mipmap.choosed);
                mivChoose1.setImageResource(R.mipmap.no_choose);
                // broadcast the selected type
                EventBus.getDefault().post(new EventMessage<>(6, 1));
                EventBus.getDefault().post(new EventMessage<>(7, true));
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must wait for the view returned by the base class, because ButterKnife finds
        // each id inside it; the returned Unbinder is kept for later release.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
