/*
 * First screen of the phone change flow. It shows the stored phone number masked and opens
 * ChangePhone2Fragment when the next button is tapped.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.AppPrefs;
import app.order.util.ClickUtils;

public class ChangePhoneFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtv_success)
    public android.widget.TextView mtvSuccess;
    @BindView(R.id.mtv_next)
    public android.widget.TextView mtvNext;
    @BindView(R.id.mtv_phone)
    public android.widget.TextView mtvPhone;

    public static ChangePhoneFragment newInstance() {
        return new ChangePhoneFragment();
    }

    @Override
    public void initView() {
        super.initView();
        String phone = AppPrefs.phone();
        // Only an 11-character value is masked: "12345678901" gives "123****8901". Any other
        // length leaves mtvPhone showing the text from the layout.
        if (phone.length() == 11) {
            StringBuilder sb = new StringBuilder();
            sb.append(phone.substring(0, 3));
            sb.append("****");
            sb.append(phone.substring(phone.length() - 4));
            mtvPhone.setText(sb.toString());
        }
    }

    @OnClick({R.id.mtv_next})
    public void onClick() {
        // A second tap within the ClickUtils interval is dropped, so ChangePhone2Fragment isn't
        // opened twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        openGroup(ChangePhone2Fragment.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife uses ChangePhoneFragment_ViewBinding to fill the @BindView fields and attach
        // onClick; the returned Unbinder is kept in the base class field.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.change_phone_layout, null);
        return view;
    }

}
