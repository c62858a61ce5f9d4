/*
 * A ViewPager whose swipe paging can be turned off: while scrollEnabled is false both touch hooks
 * return false, so the pager neither takes drags from its children nor handles touches itself.
 */
package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 重写方法的可滑动或者不可滑动
 */
public class ViewPageCustomView extends ViewPager {

    public boolean scrollEnabled = true;

    public ViewPageCustomView(Context context) {
        this(context, null);
    }

    public ViewPageCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Only the touch hooks read this flag, so page changes made from code still happen; the field
     * is also public and can be set directly.
     */
    public void setCanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled == false) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled == false) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
}
