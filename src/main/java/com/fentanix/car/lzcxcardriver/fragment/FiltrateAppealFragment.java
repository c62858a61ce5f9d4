/*
 * Shows a filter panel with six options of which at most one is activated at a time, plus cancel
 * and reset controls. ButterKnife binds the views in onCreateView, initView gathers the six option
 * TextViews into viewschoose, and onClick tells clicks apart by view id. Picking an option
 * activates it and deactivates the other five, reset deactivates every entry in viewschoose, and
 * cancel posts an EventMessage with code 16 on the default EventBus. The selection lives only in
 * each view's activated state, with no separate record of it.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.ViewUtils;
import app.order.event.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FiltrateAppealFragment extends BaseFragment {

    /**
     * Builds the fragment with no arguments; nothing in this class reads getArguments.
     */
    public static FiltrateAppealFragment newInstance() {
        FiltrateAppealFragment fragment = new FiltrateAppealFragment();
        return fragment;
    }


    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mview_cancel)
    public View mviewCancel;
    @BindView(R.id.mtv_1)
    public TextView mtv1;
    @BindView(R.id.mtv_2)
    public TextView mtv2;
    @BindView(R.id.mtv_3)
    public TextView mtv3;
    @BindView(R.id.mtv_4)
    public TextView mtv4;
    @BindView(R.id.mtv_5)
    public TextView mtv5;
    @BindView(R.id.mtv_6)
    public TextView mtv6;
    @BindView(R.id.mtv_reset)
    public TextView mtvReset;
    @BindView(R.id.mtv_setOK)
    public TextView mtvSetOK;
    @BindView(R.id.mll_choose)
    public LinearLayout mllChoose;

    /**
     * Holds the option views mtv1 to mtv6 once initView has run; reset walks this list, so an
     * option left out of it would keep its activated state after reset.
     */
    public List<View> viewschoose = new ArrayList<>();
    public List<String> date = new ArrayList<>();


    @Override
    public void initView() {
        super.initView();
        ViewUtils.applyStyle(mtvReset);
        ViewUtils.applyStyle(mtvSetOK);

        // Each call appends, so a single run of initView gives six entries; a repeated run would
        // add the same views again, which reset tolerates because deactivating a view twice has
        // the same effect.
        viewschoose.add(mtv1);
        viewschoose.add(mtv2);
        viewschoose.add(mtv3);
        viewschoose.add(mtv4);
        viewschoose.add(mtv5);
        viewschoose.add(mtv6);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields stay null until this call returns, and the returned Unbinder is kept in
        // unbinder so the bindings can be cleared later.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }


    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.filtrate_appeal_layout, null);

    }

    /**
     * The generated binding routes clicks on each id listed here to this one method.
     */
    @OnClick({R.id.mtv_1, R.id.mtv_2, R.id.mtv_3, R.id.mtv_4, R.id.mview_cancel, R.id.mtv_reset, R.id.mtv_5, R.id.mtv_6, R.id.mtv_setOK})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each option case sets its own view active and the other five inactive: clicking
            // mtv_3 after mtv_1 leaves only mtv3 activated, and clicking mtv_3 again keeps it
            // activated rather than toggling it off.
            case R.id.mtv_1:
                mtv1.setActivated(true);
                mtv2.setActivated(false);
                mtv3.setActivated(false);
                mtv4.setActivated(false);
                mtv5.setActivated(false);
                mtv6.setActivated(false);
                break;
            case R.id.mtv_2:
                mtv1.setActivated(false);
                mtv2.setActivated(true);
                mtv3.setActivated(false);
                mtv4.setActivated(false);
                mtv5.setActivated(false);
                mtv6.setActivated(false);
                break;
            case R.id.mtv_3:
                mtv1.setActivated(false);
                mtv2.setActivated(false);
                mtv3.setActivated(true);
                mtv4.setActivated(false);
                mtv5.setActivated(false);
                mtv6.setActivated(false);
                break;
            case R.id.mtv_4:
                mtv1.setActivated(false);
                mtv2.setActivated(false);
                mtv3.setActivated(false);
                mtv4.setActivated(true);
                mtv5.setActivated(false);
                mtv6.setActivated(false);
                break;

            case R.id.mtv_5:
                mtv1.setActivated(false);
                mtv2.setActivated(false);
                mtv3.setActivated(false);
                mtv4.setActivated(false);
                mtv5.setActivated(true);
                mtv6.setActivated(false);
                break;
            case R.id.mtv_6:
                mtv1.setActivated(false);
                mtv2.setActivated(false);
                mtv3.setActivated(false);
                mtv4.setActivated(false);
                mtv5.setActivated(false);
                mtv6.setActivated(true);
                break;
            case R.id.mview_cancel:
                // Posts code 16 with an empty string; no view state changes here, so what
                // cancelling does rests with the event's subscribers.
                EventBus.getDefault().post(new EventMessage<>(16, ""));
                break;

            case R.id.mtv_reset:
                // Clears options through viewschoose rather than by name, so if initView has not
                // run the list is empty and nothing changes.
                for (int i = 0; i < viewschoose.size(); i++) {
                    viewschoose.get(i).setActivated(false);
                }


                break;
        }

    }


}
