/*
 * Binds the country-code list for the indexable list library. setData hands the countries to the
 * library's setDatas, and the library then asks separately for title rows and content rows. Both
 * kinds of row share Holder, built from two different layouts.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CountryBean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The rows of the country code list: a group's title, and a country with its dialling prefix.
 */
public class CountryAdapter extends IndexableAdapter<CountryBean> {

    public void setData(List<CountryBean> countries) {
        // The list goes straight to the library's setDatas; this adapter keeps no list of its own.
        setDatas(countries);
    }

    /** Shows the list given to setData again, as it is now. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((Holder) holder).name.setText(indexTitle);
    }

    /**
     * The dialling prefix gets a plus sign in front; for example, a telPrefix of 86 reads +86.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CountryBean country) {
        ((Holder) holder).name.setText(country.getName());
        ((Holder) holder).prefix.setText("+" + country.getTelPrefix());
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView prefix;

        /**
         * prefix is written only by onBindContentViewHolder; title rows use name alone.
         */
        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.country_name);
            prefix = view.findViewById(R.id.country_prefix);
        }
    }
}
