/*
 * Button that styles itself once, at construction, from the shared Common attribute set. It
 * applies elevation and translationZ through ViewCompat, then replaces its background with a
 * GradientDrawable. That drawable keeps a plain color background's color, rounds its corners with
 * either one radius or four separate ones, and draws a stroke.
 */
package com.galrifen.trip.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;

public class CommonButton extends AppCompatButton {

    /**
     * The initial 5 is overwritten by the attribute value, default 0, whenever the typed array is
     * obtained.
     */
    private float elevation = 5f;
    private float translationZ = 0f;

    private float roundRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    private int strokeColor;
    public CommonButton(Context context) {
        this(context,null);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }
    
    private void applyAttributes(AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Common);
        if (a != null) {
            elevation = a.getDimension(R.styleable.Common_elevation, 0);
            translationZ = a.getDimension(R.styleable.Common_translationZ, 0);
            ViewCompat.setElevation(this, elevation);
            ViewCompat.setTranslationZ(this, translationZ);

            // -1 marks that no single radius was given, which switches to the per-corner
            // attributes below.
            roundRadius = a.getDimension(R.styleable.Common_roundRadius, -1);
            // Default 0xFFFFFF has zero alpha, so without strokeColor the stroke is transparent.
            strokeColor = a.getColor(R.styleable.Common_strokeColor, 0xFFFFFF);
            if (roundRadius == -1) {
                topLeftRadius = a.getDimension(R.styleable.Common_topLeftRadius, 0);
                topRightRadius = a.getDimension(R.styleable.Common_topRightRadius, 0);
                bottomLeftRadius = a.getDimension(R.styleable.Common_bottomLeftRadius, 0);
                bottomRightRadius = a.getDimension(R.styleable.Common_bottomRightRadius, 0);
            }

            a.recycle();
        }
        GradientDrawable drawable = new GradientDrawable();
        Drawable background = getBackground();
        // Only a ColorDrawable's color carries over; any other background leaves the new drawable
        // unfilled.
        if (background instanceof ColorDrawable) drawable.setColor(((ColorDrawable) background).getColor());
        // setCornerRadii takes x,y pairs clockwise from top-left, so each radius appears twice;
        // for example, a topLeft of 8 fills the first two slots with 8 and 8.
        if (roundRadius == -1)
            drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        else drawable.setCornerRadius(roundRadius);
        // Width 2 is in pixels, not dp.
        drawable.setStroke(2, strokeColor);
        setBackgroundDrawable(drawable);
    }
}
