/*
 * Lists the driver's orders in a RecyclerView. setOrders replaces the list and redraws. Each bind
 * derives the order kind from serviceId, the state label from OrderState and the fare from the
 * actual or estimated amount, and shows the flight button only for airport orders. The row click
 * is wired once per holder and reads getLayoutPosition when tapped, while the flight button is
 * rewired on every bind with its order's id.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.emum.OrderState;
import app.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the driver's trips: the kind of order and when it starts, its state, the two places
 * and its fare; an airport order has a flight button. A tapped row reports its position in the
 * list it sits in (getLayoutPosition, which counts a header row before it); the flight button
 * reports the order's number.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.Holder> {
    /**
     * The serviceId of airport orders; 1 is the real-time kind, and any other value is the
     * wait-time kind.
     */
    private static final int AIRPORT = 3;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnFlightClickListener {
        void onFlightClick(String orderId);
    }

    private final Context context;
    private final OnItemClickListener itemListener;
    /**
     * Optional and may be set late, because a flight tap checks it only at tap time.
     */
    private OnFlightClickListener flightListener;
    private final List<GrabOrderBean> orders = new ArrayList<>();

    public OrderListAdapter(Context context, OnItemClickListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    public void setOnFlightClickListener(OnFlightClickListener flightListener) {
        this.flightListener = flightListener;
    }

    public void setOrders(List<GrabOrderBean> list) {
        orders.clear();
        // list must not be null, as addAll reads it directly.
        orders.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_journey, parent, false));
        // Wired once per holder, so the position is read when the row is tapped rather than
        // captured at bind, and a recycled holder reports where it now is.
        holder.itemView.setOnClickListener(v -> itemListener.onItemClick(holder.getLayoutPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GrabOrderBean order = orders.get(position);
        // For example, serviceId 1 gives real-time, 3 gives airport, and 2 or any other value
        // gives wait-time.
        int kind = order.getServiceId() == 1 ? R.string.real_time_order
                : order.getServiceId() == AIRPORT ? R.string.airport_order : R.string.wait_time_order;
        // Two spaces separate the kind label from the date that DateUtils formats.
        holder.type.setText(context.getString(kind) + "  " + DateUtils.formatDate(context, order.getBookingDate()));
        OrderState state = OrderState.of(order.getStatus());
        // An unknown status gives null and an empty state text.
        holder.state.setText(state == null ? "" : context.getString(state.getLabel()));
        holder.start.setText(order.getBookingStartAddr());
        holder.end.setText(order.getBookingEndAddr());
        // The actual amount wins once it is set; until then the estimate is shown in the
        // journey_amount format.
        String amount = order.getActualAmount() != null ? order.getActualAmount() : order.getEstimatedAmount();
        holder.amount.setText(context.getString(R.string.journey_amount, amount));
        holder.flight.setVisibility(order.getServiceId() == AIRPORT ? View.VISIBLE : View.GONE);
        // Rewired on every bind so the click carries this row's order id and not the id of the
        // order the holder showed before.
        holder.flight.setOnClickListener(v -> {
            if (flightListener != null) {
                flightListener.onFlightClick(order.getOrderId());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView type;
        final TextView state;
        final TextView start;
        final TextView end;
        final TextView amount;
        final TextView flight;

        Holder(View view) {
            super(view);
            type = view.findViewById(R.id.journey_type);
            state = view.findViewById(R.id.journey_state);
            start = view.findViewById(R.id.journey_start);
            end = view.findViewById(R.id.journey_end);
            amount = view.findViewById(R.id.journey_amount);
            flight = view.findViewById(R.id.journey_flight);
        }
    }
}
