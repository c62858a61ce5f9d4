/*
 * Builds a one-row settings item: a FrameLayout holding a horizontal LinearLayout with a left and
 * a right single-line TextView, plus a thin divider View on the bottom edge. The four-argument
 * constructor reads the SettingBar styleable attributes and applies each one through the public
 * setters. It then adds the row at index 0 and the divider at index 1; the other constructors only
 * chain to it. Icons go through scaleDrawable before they become compound drawables, so icon
 * setters depend on the context field. Every setter returns this so calls can be chained.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belletor.im.R;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 设置栏控件
 */
public final class SettingBar extends FrameLayout {

    public final LinearLayout mainLayout;
    public final TextView leftView;
    public final TextView rightView;
    public final View lineView;
    public Context context;

    /**
     * These sizes are bare numbers treated as dp, converted with dpToPx where they are used.
     */
    public int leftPadding;
    public int rightPadding;
    public int leftIconPadding;
    public int leftIconHeight;
    public int leftIconWidth;
    /**
     * A dp radius for the rounded outline; zero leaves the view unclipped.
     */
    public int cornerRadius;

    /**
     * Chains down with a null attribute set and zero style values.
     */
    public SettingBar(Context context) {
        this(context, null);
        this.context = context;
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        this.context = context;
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must be assigned before the attribute block below, because setLeftIcon and setRightIcon
        // call scaleDrawable, which reads resources through this field.
        this.context = context;
        mainLayout = new LinearLayout(getContext());
        leftView = new TextView(getContext());
        rightView = new TextView(getContext());
        lineView = new View(getContext());
        leftView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        leftView.setSingleLine(true);
        rightView.setSingleLine(true);
        leftView.setEllipsize(TextUtils.TruncateAt.END);
        rightView.setEllipsize(TextUtils.TruncateAt.END);
        // Adds 5 dp of extra line spacing while keeping each view's current spacing multiplier.
        leftView.setLineSpacing(dpToPx(5), leftView.getLineSpacingMultiplier());
        rightView.setLineSpacing(dpToPx(5), rightView.getLineSpacingMultiplier());

        // The array is recycled at the end of this constructor, after cornerRadius is read, so
        // every attribute lookup has to happen before that point.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.obdator.mylibrary.R.styleable.SettingBar);
        // Read with getInteger rather than as dimensions, so the default 20 becomes dpToPx(20)
        // pixels of start padding on the left view.
        leftPadding = typedArray.getInteger(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftPadding, 20);
        rightPadding = typedArray.getInteger(com.obdator.mylibrary.R.styleable.SettingBar_sb_rightPadding, 20);
        leftIconPadding = typedArray.getInteger(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftIconPadding, 10);
        leftIconHeight = typedArray.getInteger(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftIconHeight, 10);
        leftIconWidth = typedArray.getInteger(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftIconWidth, 10);

        // The left view gets a configurable start padding, a fixed 20 dp toward the right view and
        // 15 dp top and bottom; the right view mirrors this with a configurable end padding.
        leftView.setPaddingRelative(dpToPx(leftPadding), dpToPx(15), dpToPx(20), dpToPx(15));
        rightView.setPaddingRelative(dpToPx(20), dpToPx(15), dpToPx(rightPadding), dpToPx(15));
        // setLeftIcon replaces this padding with dpToPx(leftIconPadding) whenever an icon is set.
        leftView.setCompoundDrawablePadding(leftPadding);
        // Text, hint and icons are applied only when the attribute is present; an absent one
        // leaves the TextView's own default.
        if (typedArray.hasValue(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftText)) {
            setLeftText(typedArray.getString(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftText));
        }
        if (typedArray.hasValue(com.obdator.mylibrary.R.styleable.SettingBar_sb_rightText)) {
            setRightText(typedArray.getString(com.obdator.mylibrary.R.styleable.SettingBar_sb_rightText));
        }
        if (typedArray.hasValue(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftHint)) {
            setLeftHint(typedArray.getString(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftHint));
        }
        if (typedArray.hasValue(com.obdator.mylibrary.R.styleable.SettingBar_sb_rightHint)) {
            setRightHint(typedArray.getString(com.obdator.mylibrary.R.styleable.SettingBar_sb_rightHint));
        }
        if (typedArray.hasValue(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftIcon)) {
            setLeftIcon(typedArray.getDrawable(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftIcon));
        }
        if (typedArray.hasValue(com.obdator.mylibrary.R.styleable.SettingBar_sb_rightIcon)) {
            setRightIcon(typedArray.getDrawable(com.obdator.mylibrary.R.styleable.SettingBar_sb_rightIcon));
        }
        // Colours and sizes are always applied. Missing ones fall back to black, 15 sp on the left
        // and 14 sp on the right, converted to pixels here and passed as PX so no second
        // conversion happens.
        setLeftTextColor(typedArray.getColor(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftColor, ContextCompat.getColor(getContext(),R.color.black)));
        setRightTextColor(typedArray.getColor(com.obdator.mylibrary.R.styleable.SettingBar_sb_rightColor, ContextCompat.getColor(getContext(),R.color.black)));
        setLeftTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(com.obdator.mylibrary.R.styleable.SettingBar_sb_leftSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15F, getResources().getDisplayMetrics())));
        setRightTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(com.obdator.mylibrary.R.styleable.SettingBar_sb_rightSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14F, getResources().getDisplayMetrics())));
        // Read as a drawable, so the attribute may hold a colour or any drawable; without it a
        // light grey ColorDrawable is used.
        if (typedArray.hasValue(com.obdator.mylibrary.R.styleable.SettingBar_sb_lineColor)) {
            setLineBackground(typedArray.getDrawable(com.obdator.mylibrary.R.styleable.SettingBar_sb_lineColor));
        } else {
            setLineBackground(new ColorDrawable(0xffECECEC));
        }
        // Without the attribute the divider keeps its default VISIBLE state.
        if (typedArray.hasValue(com.obdator.mylibrary.R.styleable.SettingBar_sb_lineVisible)) {
            setLineVisible(typedArray.getBoolean(com.obdator.mylibrary.R.styleable.SettingBar_sb_lineVisible, true));
        }
        // The params must exist before setLineHeight and setLineMargin run, since both edit them
        // in place. The default height is 0.5 dp, and BOTTOM gravity keeps the divider on the
        // lower edge.
        lineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.5f), Gravity.BOTTOM));
        if (typedArray.hasValue(com.obdator.mylibrary.R.styleable.SettingBar_sb_lineSize)) {
            setLineHeight(typedArray.getDimensionPixelSize(com.obdator.mylibrary.R.styleable.SettingBar_sb_lineSize, 0));
        }
        if (typedArray.hasValue(com.obdator.mylibrary.R.styleable.SettingBar_sb_lineMargin)) {
            setLineMargin(typedArray.getDimensionPixelSize(com.obdator.mylibrary.R.styleable.SettingBar_sb_lineMargin, 0));
        }
        // The default background is supplied only when attributes or style gave none. It also
        // makes the bar focusable and clickable so the pressed and focused states can occur.
        if (getBackground() == null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(ContextCompat.getColor(getContext(),R.color.black5)));
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(ContextCompat.getColor(getContext(),R.color.black5)));
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(ContextCompat.getColor(getContext(),R.color.black5)));
            // The empty state set matches every state, so it must be added last; StateListDrawable
            // picks the first matching entry.
            stateListDrawable.addState(new int[]{}, new ColorDrawable(ContextCompat.getColor(getContext(),R.color.white)));
            setBackground(stateListDrawable);
            setFocusable(true);
            setClickable(true);
        }
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mainLayout.addView(leftView, leftLayoutParams);
        // Width 0 with weight 1 makes the right view take all space left after the left view's
        // wrapped width.
        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        rightLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        rightLayoutParams.weight = 1f;
        mainLayout.addView(rightView, rightLayoutParams);
        // Fixed indices put the divider after the row in drawing order, so it is drawn over the
        // row's bottom edge.
        addView(mainLayout, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        addView(lineView, 1, lineView.getLayoutParams());

        cornerRadius = typedArray.getInteger(com.obdator.mylibrary.R.styleable.SettingBar_sb_cornerRadius, 0);
        if (cornerRadius != 0) {

            try {
                // The outline is a rounded rectangle covering the whole view; with clipToOutline
                // set, content and background are cut to those corners.
                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        // The outline takes the full size of the view, placed at 0,0. For
                        // example, a 400x100 view gives (0,0,400,100).
                        Rect selfRect = new Rect(0, 0, view.getWidth(), view.getHeight());
                        // cornerRadius is a dp count, so a value of 8 becomes dpToPx(8) pixels.
                        outline.setRoundRect(selfRect, dpToPx(cornerRadius));
                    }
                });
                setClipToOutline(true);
            } catch (Exception e) {
                // 圆角裁剪失败时保持直角
            }
        }
        typedArray.recycle();
    }

    /**
     * Uses the current display density and truncates the float result; for example, 5 dp at
     * density 2.75 gives 13.75, returned as 13.
     */
    public final int dpToPx(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public SettingBar setLeftTextColor(int color) {
        leftView.setTextColor(color);
        return this;
    }

    public SettingBar setLeftHint(CharSequence text) {
        leftView.setHint(text);
        return this;
    }

    /**
     * The icon is redrawn to dpToPx(leftIconWidth) by dpToPx(leftIconHeight) pixels, 10 by 10 dp
     * by default, and placed on the left with bounds taken from the scaled bitmap.
     */
    public SettingBar setLeftIcon(Drawable drawable) {
        leftView.setCompoundDrawablePadding(dpToPx(leftIconPadding));
        leftView.setCompoundDrawablesWithIntrinsicBounds(scaleDrawable(drawable, dpToPx(leftIconWidth), dpToPx(leftIconHeight)), null, null, null);
        return this;
    }

    /**
     * Converts the drawable to a bitmap through ImageUtils and scales it with filtering to exactly
     * w by h pixels, ignoring aspect ratio. It then wraps the result for the context's resources.
     */
    public final Drawable scaleDrawable(Drawable drawable, int w, int h) {
        Resources resources = context.getResources();
        Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);

        Bitmap bitmapOrg = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return new BitmapDrawable(resources, bitmapOrg);
    }

    public SettingBar setLeftTextSize(int unit, float size) {
        leftView.setTextSize(unit, size);
        return this;
    }

    /**
     * Index 0 of getCompoundDrawables is the left slot, where setLeftIcon puts its icon.
     */
    public Drawable getLeftIcon() {
        return leftView.getCompoundDrawables()[0];
    }

    public CharSequence getLeftText() {
        return leftView.getText();
    }

    public TextView getLeftView() {
        return leftView;
    }

    public View getLineView() {
        return lineView;
    }

    public LinearLayout getMainLayout() {
        return mainLayout;
    }

    /**
     * Index 2 is the right slot, where setRightIcon puts its icon.
     */
    public Drawable getRightIcon() {
        return rightView.getCompoundDrawables()[2];
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }

    public TextView getRightView() {
        return rightView;
    }

    public SettingBar setLeftText(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public SettingBar setLineBackground(Drawable drawable) {
        lineView.setBackground(drawable);
        return this;
    }

    /**
     * Casts to FrameLayout.LayoutParams, the type the constructor created, and sets equal left and
     * right margins in pixels; setLayoutParams requests a new layout.
     */
    public SettingBar setLineMargin(int margin) {
        LayoutParams layoutParams = (LayoutParams) lineView.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        lineView.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Height is in pixels; a value from sb_lineSize arrives already converted by
     * getDimensionPixelSize.
     */
    public SettingBar setLineHeight(int lineHeight) {
        ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
        layoutParams.height = lineHeight;
        lineView.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes no space.
     */
    public SettingBar setLineVisible(boolean show) {
        lineView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public SettingBar setRightTextColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public SettingBar setRightHint(CharSequence text) {
        rightView.setHint(text);
        return this;
    }

    /**
     * Right icons always get a fixed 14 by 14 dp size at the right side, unlike the configurable
     * left icon.
     */
    public SettingBar setRightIcon(Drawable rightIcon) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, scaleDrawable(rightIcon, dpToPx(14), dpToPx(14)), null);
        return this;
    }

    public SettingBar setRightTextSize(int unit, float size) {
        rightView.setTextSize(unit, size);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }
}
