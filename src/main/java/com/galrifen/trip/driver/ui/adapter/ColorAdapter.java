package com.galrifen.trip.driver.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.ColorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a colour (or use nature) list, one name each; a tapped row tells the listener its
 * position in the data.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {

    public interface ColorAdapterListener {
        void onColorSelected(int colorPosition);
    }

    private final ColorAdapterListener listener;
    private final List<ColorBean> colors = new ArrayList<>();

    public ColorAdapter(ColorAdapterListener listener) {
        this.listener = listener;
    }

    public void setData(List<ColorBean> data) {
        colors.clear();
        if (data != null) {
            colors.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        holder.nameView.setText(colors.get(position).getColorName());
        // the position in this adapter's data, whatever rows a wrapping list adds before it
        holder.itemView.setOnClickListener(view -> listener.onColorSelected(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class ColorHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ColorHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.color_name);
        }
    }
}
