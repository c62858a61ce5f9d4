/*
 * Shows the order pool in a RecyclerView. setData copies the orders and redraws every row. Each
 * bind fills the row from its GrabOrderBean and resets the grab button to PREPARE. A tap on the
 * grab button switches it to WAIT_GRAB and passes the bound position to the listener.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.emum.GrabOrderState;
import com.galrifen.trip.driver.ui.custom.GrabOrderViewCustomView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The orders of the order pool, one row each: when and of which kind, from where to where, how far
 * the pick-up is, what it pays, and its grab button; a tapped grab button waits for the grab (抢单中…)
 * and goes to the listener with the order's position.
 */
public class OrderPoolAdapter extends RecyclerView.Adapter<OrderPoolAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final OnItemClickListener listener;
    /**
     * This adapter's own copy; null data leaves it empty.
     */
    private final List<GrabOrderBean> orders = new ArrayList<>();

    public OrderPoolAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<GrabOrderBean> data) {
        orders.clear();
        if (data != null) {
            orders.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pool_order, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GrabOrderBean order = orders.get(position);
        // serviceId 3 is an airport order, 1 a real-time order, and any other value a booked
        // order.
        holder.type.setText(order.getServiceId() == 3 ? R.string.pool_order_airport
                : order.getServiceId() == 1 ? R.string.pool_order_real_time : R.string.pool_order_booked);
        // bookingDate is taken as epoch milliseconds and printed as month-day hour:minute in the
        // device's time zone.
        holder.time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(order.getBookingDate())));
        holder.start.setText(order.getBookingStartAddr());
        holder.end.setText(order.getBookingEndAddr());
        // The distance is divided by 1000 before it is formatted into pool_order_distance.
        holder.distance.setText(holder.itemView.getContext().getString(R.string.pool_order_distance,
                order.getDistance() / 1000));
        holder.amount.setText(holder.itemView.getContext().getString(R.string.pool_order_amount, order.getEstimatedAmount()));
        // Reset on every bind, so a recycled holder never carries another order's waiting state.
        holder.grab.setGrabState(GrabOrderState.PREPARE);
        // The tap only moves the button to WAIT_GRAB, and it stays there until this row is
        // rebound, for example by setData.
        holder.grab.setOnClickListener(v -> {
            holder.grab.setGrabState(GrabOrderState.WAIT_GRAB);
            // position is the one captured at this bind; setData rebinds every row, so it matches
            // the current list.
            listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView type;
        final TextView time;
        final TextView start;
        final TextView end;
        final TextView distance;
        final TextView amount;
        final GrabOrderViewCustomView grab;

        Holder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.pool_item_type);
            time = itemView.findViewById(R.id.pool_item_time);
            start = itemView.findViewById(R.id.pool_item_start);
            end = itemView.findViewById(R.id.pool_item_end);
            distance = itemView.findViewById(R.id.pool_item_distance);
            amount = itemView.findViewById(R.id.pool_item_amount);
            grab = itemView.findViewById(R.id.pool_item_grab);
        }
    }
}
