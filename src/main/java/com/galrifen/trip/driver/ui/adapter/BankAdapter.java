/*
 * Feeds bank names to an AdapterView, one TextView row per Bank. setData replaces the banks and
 * notifies the view, and getItem hands the chosen Bank back to the caller.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.Bank;

import java.util.ArrayList;
import java.util.List;

/** The banks whose cards may be bound, a name a row. */
public class BankAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Its own list, so later changes to the caller's list do not show here until setData is called
     * again.
     */
    private final List<Bank> banks = new ArrayList<>();

    public BankAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Bank> data) {
        banks.clear();
        if (data != null) {
            banks.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Bank getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a bank only until setData changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; the root of item_bank must be a TextView, or this
        // cast throws.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false));
        row.setText(getItem(position).getBankName());
        return row;
    }
}
