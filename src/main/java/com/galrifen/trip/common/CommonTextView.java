/*
 * Text view that reads elevation and translationZ from the shared Common attributes and applies
 * both through ViewCompat when constructed.
 */
package com.galrifen.trip.common;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CommonTextView extends AppCompatTextView {

    /**
     * Keeps 5 only when no typed array is obtained; otherwise a missing attribute yields 0.
     */
    private float elevation = 5f;
    private float translationZ = 0f;

    public CommonTextView(Context context) {
        this(context,null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Common);
        if (a != null) {
            elevation = a.getDimension(R.styleable.Common_elevation, 0);
            translationZ = a.getDimension(R.styleable.Common_translationZ, 0);
            a.recycle();
        }
        // Sits outside the null check, so the fields' current values reach the view either way.
        ViewCompat.setElevation(this, elevation);
        ViewCompat.setTranslationZ(this, translationZ);
    }
}
