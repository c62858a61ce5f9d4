/*
 * Takes a new phone number, checks its format and asks the server for a change code. On success it
 * opens PhoneCodeFragment with the number and type 2. One specific server error code shows an
 * inline error text instead of the default handling. Any edit to the input hides that text again.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.util.ClickUtils;
import app.order.util.MessageUtils;
import app.core.lib.base.util.ValidateUtils;

import app.rx.lifecycle.AutoDisposeUtils;

public class ChangePhone2Fragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.metinput)
    public ClearableEditTextWithIcon metinput;
    @BindView(R.id.mtv_next)
    public android.widget.TextView mtvNext;
    @BindView(R.id.mtv_error)
    public android.widget.TextView mtvError;

    public static ChangePhone2Fragment newInstance() {
        return new ChangePhone2Fragment();
    }

    @Override
    public void initView() {
        super.initView();
        metinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs after every change to the text, so the error from a previous attempt
                // disappears as soon as the user edits the number.
                mtvError.setVisibility(View.INVISIBLE);

            }
        });
    }

    @OnClick({R.id.mtv_next})
    public void onClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Trimmed once here; the same trimmed value is checked, sent to the server and passed on
        // to PhoneCodeFragment.
        String phoneInput = metinput.getText().toString().trim();
        // A number that ValidateUtils rejects stops here with a toast and no request is made.
        if (!ValidateUtils.isMobileNumber(phoneInput)) {
            MessageUtils.showShortToast("请输入正确的手机号");
            return;
        }
        MyConverter.getInstacne().changePhoneCode(phoneInput).as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new RxObserver<Optional>(mContextWR) {
            @Override
            public void onError(String errorCode, String text) {
                // Only this error code turns on mtvError and skips the toast; every other code
                // goes to the default RxObserver handling.
                if (errorCode.equals("0120030")) {
                    mtvError.setVisibility(View.VISIBLE);
                    return;
                } else {
                    super.onError(errorCode, text);
                }
            }

            @Override

            public void onSuccess(Optional bean) {
                Bundle b = new Bundle();
                b.putString("phone", phoneInput);
                // Type 2 is what PhoneCodeFragment receives from this screen; BindAilayFragment
                // passes 3.
                b.putInt("type", 2);
                openGroup(b, PhoneCodeFragment.class);
            }


        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.change_phone2_layout, null);
        return view;
    }


}
