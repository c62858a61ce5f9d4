/*
 * Four-slot code entry: each input typed into an EditText is moved into the codes list and shown
 * in one of four text views, and the delete key removes the last entry. After each change the
 * listener, if set, gets onSuccess with the joined code when four entries exist, or onIncomplete
 * otherwise. The keyboard is requested during construction and hidden when the view is detached.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belletor.im.R;

import app.order.AppLog;
import app.order.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode extends RelativeLayout {
    public Context context;

    public TextView tvCode1;
    public TextView tvCode2;
    public TextView tvCode3;
    public TextView tvCode4;

    public EditText etCode;
    /**
     * One entry per accepted input, at most four, in the same order as tvCode1 to tvCode4; each
     * entry is the whole field text at that moment, so a paste adds one multi-character entry.
     */
    public List<String> codes = new ArrayList<>();

    public EditText getEt_code() {
        return etCode;
    }

    public InputMethodManager inputMethodManager;

    /**
     * Runs from bindViews during construction, so inputMethodManager must already be set; the show
     * request runs 200 ms after focus is requested.
     */
    public void showKeyboard() {
        if (inputMethodManager != null && etCode != null) {
            etCode.setFocusable(true);
            etCode.setFocusableInTouchMode(true);
            etCode.requestFocus();
            etCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager
                            .showSoftInput(etCode, 5);
                }
            }, 200);

        }

    }

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public final void initView() {
        // Must run before bindViews, whose showKeyboard call does nothing while this is null.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View inflate = LayoutInflater.from(context).inflate(R.layout.include_verify_code, this);
        bindViews(inflate);
        bindListeners();

    }

    public final void bindViews(View parentView) {
        tvCode1 = parentView.findViewById(R.id.tv_code1);
        tvCode2 = parentView.findViewById(R.id.tv_code2);
        tvCode3 = parentView.findViewById(R.id.tv_code3);
        tvCode4 = parentView.findViewById(R.id.tv_code4);
        etCode = parentView.findViewById(R.id.et_code);
        showKeyboard();
    }

    public final void bindListeners() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field calls this callback again with an empty editable, which the
                // length check ignores, so each input is handled once and the field stays empty.
                if (editable != null && editable.length() > 0) {
                    etCode.setText("");
                    // Once four entries exist, further input is cleared and dropped.
                    if (codes.size() < 4) {
                        //添加
                        codes.add(editable.toString());
                        updateCodeViews();
                    }
                }
            }
        });

        etCode.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only ACTION_DOWN counts, so one press removes one entry, not two for down and
                // up; when the list is empty the method returns false and the event goes on as
                // normal.
                if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //只有删除键按下，且有数据，就删除
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        updateCodeViews();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 更新验证码显示
     */
    public final void updateCodeViews() {
        // Missing positions show as empty; for example, with two entries tvCode3 and tvCode4 are
        // blanked, which clears a slot after a delete.
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";

        tvCode1.setText(code1);
        tvCode2.setText(code2);
        tvCode3.setText(code3);
        tvCode4.setText(code4);

        checkComplete();
    }

    /**
     * 检查是否输入完成
     */
    public final void checkComplete() {
        // Without a listener the codes and text views still update, but no callback fires.
        if (inputListener == null) {
            return;
        }
        // Runs on every change, so onIncomplete fires after each entry or deletion below four, and
        // onSuccess fires again each time a fourth entry is added, such as after deleting and
        // retyping the last one.
        if (codes.size() == 4) {
            inputListener.onSuccess(getPhoneCode());
        } else {
            inputListener.onIncomplete();
        }
    }

    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String s : codes) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 监听当前输入是否完成
     */
    public OnInputListener inputListener;

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface OnInputListener {
        void onSuccess(String code);

        void onIncomplete();
    }

    @Override
    public void onDetachedFromWindow() {
        AppLog.e("界面view关闭");
        // Hides the keyboard that showKeyboard opened when the view leaves the window.
        KeyboardUtils.hideSoftInput(etCode, context);
        super.onDetachedFromWindow();
    }

}
