package app.order.common.base.util.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row click contract of {@link app.order.util.adapter.CommonAdapter}.
 */
public final class ItemClickHelper {

    private ItemClickHelper() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);

        /** Returns true when the long click was handled. */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }
}
