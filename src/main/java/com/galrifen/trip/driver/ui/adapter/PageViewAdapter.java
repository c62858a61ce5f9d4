/*
 * Supplies a fixed list of prepared views to a ViewPager in list order. instantiateItem adds the
 * page view itself to the container and returns it as the page key, isViewFromObject compares by
 * identity, and destroyItem removes the view again.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages that are ready-made views, in the order given.
 */
public class PageViewAdapter extends PagerAdapter {
    /**
     * The caller's list is kept rather than copied, so the page count and the pages follow it.
     */
    private final List<View> pages;

    public PageViewAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
