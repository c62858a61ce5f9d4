/*
 * Backs a sticky-header list of car brands with a fast-scroll index. Every header and section
 * value comes from capital, the brand's capital letter uppercased. getHeaderId groups rows by its
 * first character, and getSectionForPosition maps that character to a section counted from 'A'.
 * The list is used in the order given, so brands that share a letter must already sit next to each
 * other to get one header per letter.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CarBrandBean;

import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The car brands in the order given (grouped by their capital letter), each group under a header
 * with its letter. Section i is the letter 'A' + i.
 */
public class SelectCarAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private final Activity activity;
    /**
     * The caller's list, read directly and not copied.
     */
    private final List<CarBrandBean> brands;

    public SelectCarAdapter(Activity activity, List<CarBrandBean> brands) {
        this.activity = activity;
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public CarBrandBean getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_select_car, parent, false);
        ((TextView) view.findViewById(R.id.car_brand_name)).setText(brands.get(position).getBrand_name());
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_select_car_header, parent, false);
        ((TextView) view.findViewById(R.id.car_brand_letter)).setText(capital(position));
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // The character code is the id; for example, a capital of "b" becomes 'B', which is 66, so
        // neighbouring rows with the same letter share one header.
        return capital(position).charAt(0);
    }

    @Override
    public Object[] getSections() {
        // Built afresh on each call, from "A" to "Z", with index i holding 'A' + i.
        String[] letters = new String[26];
        for (int i = 0; i < letters.length; i++) {
            letters[i] = String.valueOf((char) ('A' + i));
        }
        return letters;
    }

    /** The first position of the section's letter; -1 when no brand starts with it. */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top, so the first matching position wins, and its cost grows with
        // the list.
        for (int i = 0; i < brands.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // For example, "c" becomes "C", which gives 2; a capital that is not A to Z yields a
        // number outside 0 to 25.
        return capital(position).charAt(0) - 'A';
    }

    private String capital(int position) {
        // getCapital must not return null or an empty string, since callers read charAt(0) from
        // this result.
        return brands.get(position).getCapital().toUpperCase(Locale.getDefault());
    }
}
