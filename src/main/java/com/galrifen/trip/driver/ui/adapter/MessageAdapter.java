/*
 * Lists messages in a RecyclerView. setData copies the given list, with null giving an empty one,
 * and redraws every row. Each bind writes the title, time and content and sets a click that
 * reports the bound position to the listener.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a message list: each message's title, time and content; a tapped row is told to the
 * listener by its position.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final OnItemClickListener listener;
    /**
     * This adapter's own copy, cleared and refilled by setData.
     */
    private final List<MessageBean> messages = new ArrayList<>();

    public MessageAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<MessageBean> data) {
        messages.clear();
        if (data != null) {
            messages.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageBean message = messages.get(position);
        holder.title.setText(message.getTitle());
        holder.time.setText(message.getCreateTime());
        holder.content.setText(message.getContent());
        // The position is captured at bind time. setData always notifies the whole set, so every
        // row is rebound with its current position.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(position));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView content;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.item_message_title);
            time = view.findViewById(R.id.item_message_time);
            content = view.findViewById(R.id.item_message_content);
        }
    }
}
