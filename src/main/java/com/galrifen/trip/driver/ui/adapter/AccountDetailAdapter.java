/*
 * Shows account entries in a RecyclerView, one row per AccountDetailBean. setData replaces the
 * whole list and redraws. Each bound row copies the type, time, amount and status text straight
 * from its bean, and Holder looks up the four views once per row view.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.AccountDetailBean;

import java.util.ArrayList;
import java.util.List;

/** The rows of the account detail: what (an order's income or a withdrawal), when, how much, its state. */
public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.Holder> {

    /** The listing that shows the rows. */
    public interface AccountAdapterListener {
    }

    /**
     * Kept from the constructor; its interface declares no methods and nothing here calls it.
     */
    private final AccountAdapterListener listener;
    /**
     * This adapter's own list; setData copies the caller's entries in rather than keeping the
     * caller's list.
     */
    private final List<AccountDetailBean> rows = new ArrayList<>();

    public AccountDetailAdapter(AccountAdapterListener listener) {
        this.listener = listener;
    }

    public void setData(List<AccountDetailBean> data) {
        // Clearing first means a null list leaves the adapter empty instead of showing the old
        // rows.
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position indexes rows directly, since this adapter adds no header row.
        AccountDetailBean row = rows.get(position);
        holder.type.setText(row.getType());
        holder.time.setText(row.getCreateTime());
        holder.amount.setText(row.getAmount());
        holder.status.setText(row.getStatus());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView type;
        final TextView time;
        final TextView amount;
        final TextView status;

        /**
         * The four ids must exist in item_account_detail, or these fields stay null and binding
         * fails.
         */
        Holder(View item) {
            super(item);
            type = item.findViewById(R.id.account_detail_type);
            time = item.findViewById(R.id.account_detail_time);
            amount = item.findViewById(R.id.account_detail_amount);
            status = item.findViewById(R.id.account_detail_status);
        }
    }
}
