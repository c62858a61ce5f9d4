/*
 * Hosts one list item below either an optional header view or, when there is no header, a strip
 * reserved for a shadow drawable. setContent swaps the children in and stores the shared fields.
 * onMeasure adds up the header or shadow height and the item height. onLayout stacks the parts and
 * records where the item starts in itemOffset. dispatchDraw paints the shadow after the children.
 * setContent must run before the first measure, because measure, layout and draw all dereference
 * item.
 */
package com.galrifen.trip.driver.ui.custom.stickyListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class WrapperView extends ViewGroup {
    /**
     * Required child: setContent rejects null, and it is always laid out below the header or
     * shadow strip.
     */
    View item;
    View header;
    /**
     * Top of the item inside this view, set on each layout: the header's measured height, else
     * shadowHeight when a shadow is set, else 0.
     */
    int itemOffset;
    Drawable shadow;
    /**
     * Height of the strip kept for the shadow; it only changes together with a new shadow drawable
     * reference.
     */
    int shadowHeight;

   WrapperView(Context c) {
        super(c);
    }

    public boolean hasHeader() {
        return header != null;
    }

    public View getItem() {
        return item;
    }

    public View getHeader() {
        return header;
    }

   /**
    * Each part is compared by reference, so passing the same objects again does no view work. If
    * the same drawable comes with a new height, the old height is kept.
    */
   void setContent(View item, View header, Drawable shadow, int shadowHeight) {
        if (item == null) {
            throw new NullPointerException("List view item must not be null.");
        }

        if (this.item != item) {
            removeView(this.item);

            this.item = item;

            ViewParent parent = item.getParent();

            // A view can only have one parent, and addView fails on a child that still has one, so
            // the item is first detached from any other ViewGroup it sits in.
            if ((parent != null) && (parent != this) && (parent instanceof ViewGroup)) {
                ViewGroup group = (ViewGroup)parent;

                group.removeView(item);
            }

            addView(item);
        }

        if (this.header != header) {
            if (this.header != null) {
                removeView(this.header);
            }

            this.header = header;

            if (header != null) {
                addView(header);
            }
        }

        if (this.shadow != shadow) {
            this.shadow = shadow;
            this.shadowHeight = shadowHeight;

            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec whatever its mode, and every child is measured at
        // exactly that width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        int height = 0;

        if (this.header != null) {
            ViewGroup.LayoutParams params = this.header.getLayoutParams();

            // A positive fixed header height is enforced exactly. Wrap or match sizes are measured
            // unconstrained to get the header's natural height.
            if ((params != null) && (params.height > 0)) {
                int headerHeightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);

                this.header.measure(widthSpec, headerHeightSpec);
            } else {
                int headerHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

                this.header.measure(widthSpec, headerHeightSpec);
            }

            height += this.header.getMeasuredHeight();
        } else if ((this.shadow != null) && (this.item.getVisibility() != View.GONE)) {
            height += this.shadowHeight;
        }

        ViewGroup.LayoutParams params = this.item.getLayoutParams();

        // A GONE item is measured to zero and adds nothing. With a 40px header the wrapper is then
        // 40px tall.
        if (this.item.getVisibility() == View.GONE) {
            int itemHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);

            this.item.measure(widthSpec, itemHeightSpec);
        } else if ((params != null) && (params.height >= 0)) {
            int itemHeightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);

            this.item.measure(widthSpec, itemHeightSpec);

            height += this.item.getMeasuredHeight();
        } else {
            int itemHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

            this.item.measure(widthSpec, itemHeightSpec);

            height += this.item.getMeasuredHeight();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = getHeight();

        // The item gets everything from the bottom of the header down to this view's own height.
        if (this.header != null) {
            int headerHeight = this.header.getMeasuredHeight();

            this.header.layout(0, 0, width, headerHeight);
            this.itemOffset = headerHeight;

            this.item.layout(0, headerHeight, width, height);
        } else if (this.shadow != null) {
            // The shadow bounds are set here, so they follow the width from the latest layout.
            this.shadow.setBounds(0, 0, width, this.shadowHeight);
            this.itemOffset = this.shadowHeight;

            this.item.layout(0, this.shadowHeight, width, height);
        } else {
            this.itemOffset = 0;

            this.item.layout(0, 0, width, height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first and the shadow last, so it sits on top of the strip above the
        // item.
        super.dispatchDraw(canvas);

        if ((this.header == null) && (this.shadow != null) && (this.item.getVisibility() != View.GONE)) {
            // Older platforms need an explicit clip so the shadow stays in its strip
            if (Build.VERSION.SDK_INT < 11) {
                canvas.clipRect(0, 0, getWidth(), this.shadowHeight);
            }

            this.shadow.draw(canvas);
        }
    }
}
