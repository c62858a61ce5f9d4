/*
 * Account page that shows the stored phone number with its middle digits hidden. A tap on the next
 * button opens BindAilayFragment. The phone is read and masked once in initView, and the click
 * handler is wired in by the binding class.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.AppPrefs;
import app.order.util.ClickUtils;

/**
 * 支付宝账户页 显示脱敏后的手机号
 */
public class AilayAccountFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtv_success)
    public TextView mtvSuccess;
    @BindView(R.id.mtv_next)
    public TextView mtvNext;
    @BindView(R.id.mtv_phone)
    public TextView mtvPhone; // 手机号脱敏

    public static AilayAccountFragment newInstance() {
        AilayAccountFragment ailayAccountFragment = new AilayAccountFragment();
        return ailayAccountFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView() {
        super.initView();
        String phone = AppPrefs.phone();
        // Only an 11-character value is masked, e.g. "12345678901" becomes "123****8901". Any
        // other length leaves mtvPhone with its layout text.
        if (phone.length() == 11) { // 手机号脱敏
            phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
            mtvPhone.setText(phone);
        }
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ailay_num_layout, null);
        return view;
    }

    @OnClick
    public void onClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        openGroup(BindAilayFragment.class);
    }
}
