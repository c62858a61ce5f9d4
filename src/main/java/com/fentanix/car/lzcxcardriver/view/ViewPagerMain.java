/*
 * A ViewPager whose swiping can be switched off, and it starts switched off: touches then go to
 * the pages' children and the pager neither intercepts nor handles drags. setScrollable(true)
 * restores normal ViewPager swiping.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerMain extends ViewPager {
    public boolean scrollable = false; //viewpager是否可以滚动
    public ViewPagerMain(@NonNull Context context) {
        super(context);
    }

    public ViewPagerMain(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            //如果可滚动，则交给ViewPager判断是否拦截
            return super.onInterceptTouchEvent(ev);
        } else {
            //如果不可滚动，则允许子View处理事件
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else return false;
    }
    public void setScrollable(boolean scrollable) {
        // Checked on every touch event, so the change applies from the next event.
        this.scrollable = scrollable;
    }
}
