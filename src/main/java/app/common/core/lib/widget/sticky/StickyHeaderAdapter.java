package app.common.core.lib.widget.sticky;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose view type is the row's layout id: subclasses return a layout id from
 * getItemViewType(position) and fill the row in bindItem(). Rows that should stay pinned at the top
 * are drawn by app.stickyheader.StickyHeaderDecoration, given the same layout ids.
 */
public abstract class StickyHeaderAdapter<T> extends RecyclerView.Adapter<StickyHeaderAdapter.Holder> {

    private List<T> data = new ArrayList<>();

    /** Shows the given list (kept as is, not copied). */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public abstract int getItemViewType(int position);

    public abstract void bindItem(Holder holder, T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 0
                ? new View(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new Holder(view, viewType);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.dataPosition = position;
        bindItem(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        private final int layoutId;
        private final SparseArray<View> views = new SparseArray<>();
        private int dataPosition = RecyclerView.NO_POSITION;

        public Holder(View itemView, int layoutId) {
            super(itemView);
            this.layoutId = layoutId;
        }

        public View getContentView() {
            return itemView;
        }

        /** The layout the row was made from (its view type). */
        public int getLayoutId() {
            return layoutId;
        }

        /** Position in the data of the item last bound to this row. */
        public int getDataPosition() {
            return dataPosition;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
