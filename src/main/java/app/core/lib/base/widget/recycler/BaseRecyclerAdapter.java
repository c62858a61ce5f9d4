/*
 * Each row's layout resource id doubles as its view type, so onCreateViewHolder inflates viewType
 * directly and the holder keeps it. onBindViewHolder records the position and hands the holder and
 * item to convert. The holder caches child views by id so repeated binds skip findViewById.
 */
package app.core.lib.base.widget.recycler;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows may use different layouts: subclasses give the layout of each position in
 * getLayoutId() (it is also the view type) and fill the row in convert().
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter<T>.ItemHolder> {

    private List<T> data = new ArrayList<>();

    public abstract int getLayoutId(int position);

    public abstract void convert(ItemHolder holder, T data);

    /** Shows the given list (kept as is, not copied). */
    public void setData(List<T> data) {
        // A null list becomes an empty one so getItemCount and binding never see null; every row
        // is redrawn because no diff is computed.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutId(position);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be a real layout id from getLayoutId; attachToRoot false leaves adding the
        // view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ItemHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Set before convert so the subclass can read getItemIndex while binding.
        holder.itemIndex = position;
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private final int layoutResId;
        private final SparseArray<View> views = new SparseArray<>();
        private int itemIndex = RecyclerView.NO_POSITION;

        public ItemHolder(View itemView, int layoutResId) {
            super(itemView);
            this.layoutResId = layoutResId;
        }

        public int getLayoutResId() {
            return layoutResId;
        }

        /** Position of the item last bound to this row. */
        public int getItemIndex() {
            return itemIndex;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // An id with no view caches null, so the lookup repeats on every call for that id.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public ItemHolder setText(int id, CharSequence text) {
            // Throws ClassCastException if the id is not a TextView and NullPointerException if it
            // is absent.
            TextView tv = getView(id);
            tv.setText(text);
            return this;
        }
    }
}
