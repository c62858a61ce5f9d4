/*
 * Base for list adapters that holds a context, the item list and an inflater built from that
 * context; subclasses supply the count, ids and views.
 */
package app.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public LayoutInflater inflater;
    public List<T> items;
    public Context context;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public T getItem(int position) {
        // Delegates to List.get, so a position outside the list throws IndexOutOfBoundsException.
        return items.get(position);
    }
}
