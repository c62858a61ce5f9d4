/*
 * A transparent frame inflates a fixed layout, draws it into a 97dp square bitmap that becomes its
 * own background, and then also adds the inflated layout as its child, exposing its image and
 * delete icons as fields. The bitmap is kept for as long as the view is attached and is recycled
 * on detach.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrifen.trip.driver.R;

import app.order.util.BitmapUtils;
import app.util.DensityUtils;

public class NineChooseView extends FrameLayout {
    public Context context;
    public Bitmap bitmap;
    public ImageView mivImage;
    public ImageView ivDelete;


    @Override
    public void onDetachedFromWindow() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        super.onDetachedFromWindow();
    }

    public NineChooseView(Context context) {
        // Chains down to the three-argument constructor, which sets context and runs initView
        // before this line returns.
        this(context, null);
        this.context = context;
    }

    public NineChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public NineChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        this.setBackgroundColor(Color.TRANSPARENT);
        // With a null root the inflated view has no parent until addView below, so the bitmap
        // snapshot is taken while it is still detached.
        View mView = LayoutInflater.from(context).inflate(R.layout.nine_choose_layout, null);
        ivDelete = mView.findViewById(R.id.miv_delete);
        // 将布局绘制成位图，作为背景使用
        bitmap = BitmapUtils.viewToBitmap(mView, DensityUtils.dpToPx(97.0F), DensityUtils.dpToPx(97.0F));
        mivImage=mView.findViewById(R.id.miv);
        NineChooseView.this.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        NineChooseView.this.addView(mView);

    }
}
