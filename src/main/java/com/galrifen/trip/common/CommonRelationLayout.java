/*
 * RelativeLayout that, like the other Common views, pulls the shared Common attributes into fields
 * during construction and then switches its background to the bg drawable resource.
 */
package com.galrifen.trip.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CommonRelationLayout extends RelativeLayout {

    private float elevation = 5f;
    private float translationZ = 0f;

    private float roundRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    private int strokeColor;
    public CommonRelationLayout(Context context) {
        this(context,null);
    }

    public CommonRelationLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonRelationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Common);
        if (a != null) {
            elevation = a.getDimension(R.styleable.Common_elevation, 0);
            translationZ = a.getDimension(R.styleable.Common_translationZ, 0);

            // A result of -1 means roundRadius was absent, which triggers reading the four
            // per-corner radii.
            roundRadius = a.getDimension(R.styleable.Common_roundRadius, -1);
            // The default 0xFFFFFF leaves alpha at 0, so an absent strokeColor is fully
            // transparent.
            strokeColor = a.getColor(R.styleable.Common_strokeColor, 0xFFFFFF);
            if (roundRadius == -1) {
                topLeftRadius = a.getDimension(R.styleable.Common_topLeftRadius, 0);
                topRightRadius = a.getDimension(R.styleable.Common_topRightRadius, 0);
                bottomLeftRadius = a.getDimension(R.styleable.Common_bottomLeftRadius, 0);
                bottomRightRadius = a.getDimension(R.styleable.Common_bottomRightRadius, 0);
            }

            // Returned to the pool once every attribute is read; later reads would be invalid.
            a.recycle();
        }

        // Always applied, overriding whatever background the layout XML gave to the superclass
        // constructor.
        setBackgroundResource(R.drawable.bg);
    }
}
