/*
 * Safety center screen with two buttons: one calls the safe hotline through OrderPriceUtil, the
 * other opens the phone dialer with 110 filled in. ACTION_DIAL only shows the dialer and places no
 * call, so no call permission is needed. The clicks are wired by ButterKnife in onCreateView.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.galrifen.trip.driver.R;

import app.order.util.ClickUtils;
import app.order.util.OrderPriceUtil;

public class SafeCenterFragment extends BaseFragment {
    public static SafeCenterFragment newInstance() {
        return new SafeCenterFragment();
    }

    @Override
    public void initView() {
        super.initView();

    }

    @OnClick({R.id.mtv_call110, R.id.mtv_safeline})
    public void onClick(View view) {
        // isFastClick drops rapid repeat taps before either action starts.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.mtv_safeline:
                OrderPriceUtil.callSafeHotline(mContext);
                break;
            case R.id.mtv_call110:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is prefilled; the user still has to press call in the dialer.
                Uri data = Uri.parse("tel:" + "110");
                intent.setData(data);
                startActivity(intent);
                break;
            default:
        }

    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.safe_center_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
