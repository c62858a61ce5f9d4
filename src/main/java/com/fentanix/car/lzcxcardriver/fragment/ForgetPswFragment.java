/*
 * Runs the password-reset screen in two steps: request a verification code for a phone number,
 * then submit that code with a new password. Both steps start from the one click handler, which
 * first drops rapid repeat taps. Each request is tied to this fragment's lifecycle through
 * AutoDispose. A 60-second countdown, created in initView, locks the code button after a
 * successful request and unlocks it when it ends. onDestroy cancels the countdown.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;

import app.order.util.ClickUtils;
import app.order.util.IntervalCountDownTimer;
import app.core.lib.base.util.ValidateUtils;
import app.order.util.MessageUtils;
import app.rx.lifecycle.AutoDisposeUtils;

public class ForgetPswFragment extends BaseFragment {
    @BindView(com.galrifen.trip.driver.R.id.met_phone)
    public EditText met_phone;
    @BindView(com.galrifen.trip.driver.R.id.met_code)
    public EditText met_code;
    @BindView(com.galrifen.trip.driver.R.id.mtv_getCode)
    public TextView mtv_getCode;
    @BindView(com.galrifen.trip.driver.R.id.met_newpsw)
    public EditText met_newpsw;
    @BindView(com.galrifen.trip.driver.R.id.met_newpsw2)
    public EditText met_newpsw2;
    /**
     * Assigned only in initView. The code-request success handler calls start on it, so it depends
     * on initView having already run.
     */
    public IntervalCountDownTimer countDownTimer;

    @OnClick(value = {com.galrifen.trip.driver.R.id.mtv_getCode, com.galrifen.trip.driver.R.id.mtv_next})
    public void onClick(View v) {
        // Returns before any validation when a tap comes too soon after the previous one, so the
        // same request is not sent twice.
        if(ClickUtils.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case com.galrifen.trip.driver.R.id.mtv_getCode:
                String phone = met_phone.getText().toString().trim();
                if (!ValidateUtils.isMobileNumber(phone)) {
                    MessageUtils.showShortToast("请输入正确的手机号");
                    break;
                }
                // The request is sent only when the trimmed phone number passes the mobile-number
                // check. A failed check shows a toast and leaves the button usable.
                MyConverter.getInstacne().getPhoneCode(phone).as(AutoDisposeUtils.autoDispose(this))
                        .subscribe(new RxObserver<Optional>(mContextWR) {
                            @Override
                            public void onSuccess(Optional data) {
                                // The button is locked only after the server accepts the request.
                                // A failed request leaves it clickable, so the user can retry.
                                mtv_getCode.setClickable(false);//验证码倒计时开始,此时按钮设置为不可以点击
                                countDownTimer.start();
                                mtv_getCode.setTextColor(Color.BLACK);
                            }
                        });
                break;
            case com.galrifen.trip.driver.R.id.mtv_next:
                String phone2 = met_phone.getText().toString().trim();
                if (!ValidateUtils.isMobileNumber(phone2)) {
                    MessageUtils.showShortToast("请输入正确的手机号");
                    break;
                }
                // The checks run in a fixed order: phone, code, new password, confirmation, then a
                // match between the two passwords. The first failure shows its toast and stops the
                // rest.
                String phone_code = met_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone_code)) {
                    MessageUtils.showShortToast("请输入验证码");
                    break;
                }
                String newPsw = met_newpsw.getText().toString().trim();
                if (TextUtils.isEmpty(newPsw)) {
                    MessageUtils.showShortToast("请输入新密码");
                    break;
                }
                String newPsw2 = met_newpsw2.getText().toString().trim();
                if (TextUtils.isEmpty(newPsw2)) {
                    MessageUtils.showShortToast("请输入确认新密码");
                    break;
                }
                if (!newPsw2.equals(newPsw)) {
                    MessageUtils.showShortToast("新密码两次输入不一致");
                    break;
                }
                // The arguments go in the order phone, new password, code. The confirmation field
                // is only compared locally and is never sent. On success the fragment shows a
                // toast and navigates back.
                MyConverter.getInstacne().setPwd(phone2, newPsw, phone_code).as(AutoDisposeUtils.autoDispose(this))
                        .subscribe(new RxObserver<Optional>(mContextWR) {

                            @Override
                            public void onSuccess(Optional data) {
                                MessageUtils.showShortToast("设置成功");
                                pressBack();
                            }
                        });
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Total 60000 ms with ticks every 1000 ms, so the label counts down about once per second
        // for one minute.
        countDownTimer = new IntervalCountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long l) {
                // Whole seconds remaining are shown with an S suffix. For example, 59000 ms left
                // gives 59000 / 1000 = 59 and the label "59S". Integer division drops any
                // fraction, so 59500 also shows "59S".
                mtv_getCode.setText(String.format("%sS", l / 1000));
            }

            @Override
            public void onFinish() {
                mtv_getCode.setClickable(true);//设置可以点击
                mtv_getCode.setText("获取验证码");
                // Resets the label and color that the success handler changed, and makes the
                // button clickable again.
                mtv_getCode.setTextColor(ContextCompat.getColor(mContext, R.color.appcolor));
            }
        };
    }


    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.forgetpsw_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens only after the base class has built the view, so the fields annotated
        // with BindView exist once initView runs on them. The returned unbinder is stored for the
        // base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so onTick and onFinish cannot touch the code button after the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
