/*
 * A LinearLayoutManager that makes smooth scrolls run at a speed set by the public speed field and
 * stop with the target item's start at the start of the visible area. After the scroll starts it
 * can also shift the list by scrollOffset pixels after a fixed delay. Exceptions thrown while
 * laying out children are printed and not passed on.
 */
package com.obdator.mylibrary.utils.utils;

import android.graphics.PointF;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * Milliseconds per pixel before division by screen density, so larger values scroll more
     * slowly. For example, 0.3 at density 2 gives 0.15 ms per pixel.
     */
    public float speed;

    /**
     * Extra vertical pixels scrolled 800 ms after the smooth scroll starts; 0 skips the extra
     * scroll.
     */
    public int scrollOffset;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return speed / displayMetrics.density;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ScrollSpeedLinearLayoutManger.this
                                .computeScrollVectorForPosition(targetPosition);
                    }


                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Ignores snapPreference and always lines up the view's start with the box
                        // start. For example, a view starting at 300 in a box starting at 0 gives
                        // -300.
                        return boxStart - viewStart;
                    }


                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
        if (scrollOffset != 0) {
            // The delay is fixed and is not tied to the scroll finishing. A no-argument Handler
            // posts to the calling thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollBy(0, scrollOffset);
                }
            }, 800);
        }
    }

    /**
     * Passes a null context to LinearLayoutManager, so only this package or subclasses can create
     * instances.
     */
    protected ScrollSpeedLinearLayoutManger() {
        super(null);
    }
}
