/*
 * Builds a row of boxes under a full-size EditText whose text and background are clear, so taps
 * and typing go to the field while the boxes show what it holds. Each text change runs showCode,
 * which repaints every box from the field's text. Once the text reaches the box count, the
 * listener gets the code. The count and mode are read once in the constructor and stay fixed for
 * the view's life.
 */
package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrifen.trip.driver.R;

/**
 * A row of code boxes, one digit each (a verification code, a payment password). The digits are
 * typed into a see-through field over the row; each box shows its digit, or a dot in password
 * mode, and the box next to be filled has an accent frame. Once every box holds a digit the
 * OnInputCompleteListener gets the code. Layout attributes: icl_number, the count of boxes
 * (default 6); icl_showMode, number (default) or password.
 */
public class InputCodeLayout extends FrameLayout {
    private final TextView[] boxes;
    private final EditText input;
    private final boolean password;
    private OnInputCompleteListener listener;

    public interface OnInputCompleteListener {
        void onInputComplete(String code);
    }

    public InputCodeLayout(Context context) {
        this(context, null);
    }

    public InputCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputCodeLayout);
        // A count below 1 is raised to 1. Mode value 2 means password; any other value, including
        // the default 1, means number.
        int number = Math.max(1, a.getInt(R.styleable.InputCodeLayout_icl_number, 6));
        password = a.getInt(R.styleable.InputCodeLayout_icl_showMode, 1) == 2;
        a.recycle();
        setMinimumHeight(dp(48));

        LinearLayout row = new LinearLayout(context);
        boxes = new TextView[number];
        for (int i = 0; i < number; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(ContextCompat.getColor(context, R.color.color_333));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(dp(4), 0, dp(4), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        input = new EditText(context);
        input.setInputType(password ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_NUMBER);
        // Input stops at the box count, so the text never outgrows the boxes.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        input.setCursorVisible(false);
        // Only the boxes show the digits. With long clicks off, a long press brings up no
        // text-selection actions over them.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setLongClickable(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The boxes are repainted before the listener runs, so the last box is filled when
                // onInputComplete is called. Any change that leaves the text at full length calls
                // the listener again.
                showCode();
                if (s.length() == boxes.length && listener != null) {
                    listener.onInputComplete(s.toString());
                }
            }
        });
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showCode();
    }

    public String getCode() {
        return input.getText().toString();
    }

    /** Empties every box. */
    public void clear() {
        // The empty text goes through the watcher, so the boxes repaint with the first one framed.
        // The listener is not called, since the length 0 is below the box count, which is at least
        // 1.
        input.setText("");
    }

    public void clearCode() {
        clear();
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }

    private void showCode() {
        String code = input.getText().toString();
        for (int i = 0; i < boxes.length; i++) {
            // Box i shows character i (or a dot in password mode) and is empty past the text; only
            // box code.length(), the next to fill, gets the accent frame. With 6 boxes and "123",
            // boxes 0–2 show 1, 2 and 3, box 3 is accented, and boxes 4 and 5 are grey. With six
            // digits, no box is accented.
            boxes[i].setText(i < code.length() ? (password ? "●" : String.valueOf(code.charAt(i))) : "");
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            frame.setCornerRadius(dp(4));
            frame.setStroke(dp(1), ContextCompat.getColor(getContext(),
                    i == code.length() ? R.color.colorAccent : R.color.color_ccc));
            boxes[i].setBackground(frame);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels by the screen density, dropping the fraction: at density 1.5,
        // dp(4) is 6 and dp(1) is 1.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
