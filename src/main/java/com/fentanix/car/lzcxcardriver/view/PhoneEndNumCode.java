package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry for the last four digits of the passenger's phone: four boxes over a transparent EditText
 * that takes the keystrokes. Each typed digit fills the next box; delete empties the last filled
 * one. Filling the fourth box reports the four digits through onSuccess; deleting a digit reports
 * onCleared, since the entry is no longer complete.
 */
public class PhoneEndNumCode extends FrameLayout {
    public static final int CODE_LENGTH = 4;

    public Context context;
    public final List<TextView> codeViews = new ArrayList<>();
    public EditText etCode;
    public final List<String> codes = new ArrayList<>();
    public OnInputListener inputListener;

    public interface OnInputListener {
        void onSuccess(String code);

        void onCleared();
    }

    public PhoneEndNumCode(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PhoneEndNumCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public EditText getEt_code() {
        return etCode;
    }

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public final void initView() {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        int size = (int) (48 * density);
        int margin = (int) (8 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) Math.max(1, density), 0xFFCCCCCC);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            boxes.addView(box, lp);
            codeViews.add(box);
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The EditText lies over the boxes, invisible but focusable, so a tap on the boxes opens
        // the number keyboard for it.
        etCode = new EditText(context);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        etCode.setBackgroundColor(Color.TRANSPARENT);
        etCode.setTextColor(Color.TRANSPARENT);
        etCode.setCursorVisible(false);
        etCode.setLongClickable(false);
        addView(etCode, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.CENTER));

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each typed digit is moved into codes and the field is emptied again; clearing
                // it re-enters here with empty text, which is ignored.
                if (editable == null || editable.length() == 0) {
                    return;
                }
                String digit = editable.toString();
                etCode.setText("");
                if (codes.size() < CODE_LENGTH) {
                    codes.add(digit);
                    updateCodeViews();
                    if (codes.size() == CODE_LENGTH && inputListener != null) {
                        inputListener.onSuccess(getPhoneCode());
                    }
                }
            }
        });
        etCode.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && codes.size() > 0) {
                codes.remove(codes.size() - 1);
                updateCodeViews();
                if (inputListener != null) {
                    inputListener.onCleared();
                }
                return true;
            }
            return false;
        });
    }

    public final void updateCodeViews() {
        for (int i = 0; i < codeViews.size(); i++) {
            codeViews.get(i).setText(i < codes.size() ? codes.get(i) : "");
        }
    }

    /** The digits typed so far, in order. */
    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String s : codes) {
            sb.append(s);
        }
        return sb.toString();
    }
}
