/*
 * Supplies a fixed list of prepared views to a ViewPager. instantiateItem adds the page view
 * itself to the container and returns it as the page key, isViewFromObject compares by identity,
 * and destroyItem removes the view again.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages a ViewPager through the views it is given, one view a page.
 */
public class GuidePagerAdapter extends PagerAdapter {
    /**
     * The caller's list, kept rather than copied; a view can sit in the container only once at a
     * time.
     */
    private final List<View> pages;

    public GuidePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
