/*
 * A FrameLayout that tracks finger movement while deciding whether to take a gesture from its
 * children. Each ACTION_DOWN resets the movement totals and the anchor point. Each later
 * ACTION_MOVE that passes a 3-pixel threshold adds to running horizontal and vertical totals. A
 * mostly vertical upward move makes interception depend on whether this view can still scroll in
 * the positive direction.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ClickItemView extends FrameLayout
{
    public ClickItemView(Context context)
    {
        super(context);
    }

    public ClickItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ClickItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private float lastX, lastY;
    private boolean moved = false;
    float totalDx, totalDy;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK)
        {

            case MotionEvent.ACTION_DOWN: {
                totalDy = 0;
                totalDx = 0;
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                float x = event.getX();
                float y = event.getY();

                // Moves under 3 pixels on both axes since the last recorded point are skipped and
                // leave the anchor unchanged, so small jitter builds up until it crosses the
                // threshold; e.g. from (10,10), a move to (12,11) is skipped but one to (13,10)
                // passes.
                if (moved || (Math.abs(x - lastX) >= 3 || Math.abs(y - lastY) >= 3))
                {

                } else
                {
                    //移动距离过小时不处理
                    break;
                }

                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                final boolean upward = lastY > y;
                lastX = x;
                lastY = y;

                // The gesture counts as horizontal when half the total horizontal travel is at
                // least the vertical travel; e.g. dx 10 and dy 4 give 5 >= 4, and no interception
                // is decided here.
                if (totalDx * 0.5f >= totalDy)
                {

                } else
                {


                    if (upward)
                    {
                        // For an upward, mostly vertical move, this view intercepts only when
                        // canScrollVertically(1) reports room left to scroll; otherwise the child
                        // keeps the event.
                        return canScrollVertically(1);
                    }

                    lastX = x;
                    lastY = y;


                }
                break;
            }
        }


        return super.onInterceptTouchEvent(event);
    }

}
