/*
 * Shows a list of StyleBean names, one row each, from a copy held in styles; setData replaces the
 * whole copy and redraws every row. Binding a row sets its name and a click that reports the bound
 * position to the listener. Binding the last row asks the listener for more, so onLoadMore runs
 * each time that row is bound, including on redraws after setData.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.StyleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The car groups (StyleBean) a driver may join with, one row each; a tapped row goes to the
 * listener by its position, and the last row shown asks it for more.
 */
public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.Holder> {

    public interface StyleItemListener {
        void onItemClick(int position);

        void onLoadMore();
    }

    private final StyleItemListener listener;
    private final List<StyleBean> styles = new ArrayList<>();

    public StyleAdapter(StyleItemListener listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter. The given items are copied, so later changes to the
     * caller's list show only after another setData call.
     */
    public void setData(List<StyleBean> data) {
        styles.clear();
        if (data != null) {
            styles.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(styles.get(position).getName());
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        if (position == styles.size() - 1) {
            listener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.style_item_name);
        }
    }
}
