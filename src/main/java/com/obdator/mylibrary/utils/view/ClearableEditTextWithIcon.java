/*
 * An EditText that shows a clear icon at its right end whenever it holds text and empties itself
 * when that icon area is tapped. Every text change calls updateClearIcon, which shows or removes
 * the right compound drawable. It keeps the top and bottom drawables as they are and puts back the
 * left drawable captured in initView.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.obdator.mylibrary.R;

public class ClearableEditTextWithIcon extends AppCompatEditText implements View.OnTouchListener, TextWatcher {

    public Context context;
    /**
     * Field initializers run before the constructor bodies, so the default icon exists before
     * initView sets its bounds.
     */
    public Drawable clearIcon = getResources().getDrawable(R.drawable.login_icon_sc);
    public Drawable leftDrawable;
    public int iconSize;

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // 15 dp; at density 2 this is 30 px, used both for the icon bounds and for the width of
        // the tap zone.
        iconSize = dpToPx(context, 15);
        initView();
    }

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        iconSize = dpToPx(context, 15);
        initView();
    }

    public ClearableEditTextWithIcon(Context context) {
        super(context);
        this.context = context;
        iconSize = dpToPx(context, 15);
        initView();
    }

    public void showClearIcon() {
        setCompoundDrawablePadding(dpToPx(getContext(), 5));
        // setCompoundDrawables draws with the drawable's own bounds, which is why clearIcon's
        // bounds are always set first.
        setCompoundDrawables(leftDrawable, getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
    }

    public int dpToPx(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 15 dp at density 1.5 gives 22.5 + 0.5, which becomes 23.
        return (int) (value * density + 0.5f);
    }

    public final void initView() {
        setOnTouchListener(this);
        addTextChangedListener(this);
        clearIcon.setBounds(0, 0, iconSize, iconSize);
        // Read once, so a left drawable set later through setCompoundDrawables is overwritten with
        // this one on the next text change.
        leftDrawable = getCompoundDrawables()[0];
        updateClearIcon();
    }

    public void updateClearIcon() {
        if (getText().toString().equals("")) {
            hideClearIcon();
        } else {
            showClearIcon();
        }
    }

    public void hideClearIcon() {
        setCompoundDrawables(leftDrawable, getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearIcon();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no icon showing there is nothing to hit, so the touch goes to normal handling.
        if (getCompoundDrawables()[2] == null)
            return false;
        if (event.getAction() != MotionEvent.ACTION_UP)
            return false;
        // The hit zone is the iconSize-wide strip just inside the right padding. With width 600,
        // padding 20 and icon 30, x must exceed 550. Returning false lets the EditText still
        // handle the touch.
        if (event.getX() > getWidth() - getPaddingRight() - iconSize) {
            setText("");
            hideClearIcon();
        }
        return false;
    }

    public void setDeleteImage(int resource) {
        // The new icon gets the same square bounds, and visibility is refreshed so a field that
        // already holds text shows the new icon at once.
        clearIcon = getResources().getDrawable(resource);
        clearIcon.setBounds(0, 0, iconSize, iconSize);
        updateClearIcon();
    }


}
