/*
 * Shows the gps_set_layout content and ties a navigation SDK route result manager to the view's
 * lifetime. The manager is obtained and started in onCreateView, then destroyed and cleared in
 * onDestroyView before the base class tears down.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteResultManager;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.galrifen.trip.driver.R;

public class DriverStartFragment extends BaseFragment {
    public View view;
    public boolean isGuideFragment = false;
    /**
     * Non-null only between onCreateView and onDestroyView; the null check there prevents a second
     * destroy.
     */
    public IBNRouteResultManager routeResultManager;

    public static DriverStartFragment newInstance(){
        return new DriverStartFragment();
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);


        routeResultManager = BaiduNaviManagerFactory.getRouteResultManager();
        // Started with the fragment's context before the view is returned.
        routeResultManager.onCreate(mContext);


        return view;
    }



    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.gps_set_layout, null);
    }

    @Override
    public void onDestroyView() {
        if (routeResultManager != null) {
            routeResultManager.onDestroy();
            routeResultManager = null;
        }
        super.onDestroyView();
    }




}
