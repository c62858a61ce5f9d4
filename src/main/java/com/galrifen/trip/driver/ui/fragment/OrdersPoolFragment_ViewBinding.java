/*
 * Wires four views of the orders-pool layout (the order list, its loading view and two text views)
 * into the fragment's fields, and clears them again. The constructor looks each view up by id in
 * the given root and casts it, throwing if an id is missing or the type does not match. unbind
 * drops the stored target before nulling the fields, so it can run only once per binding.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;

public class OrdersPoolFragment_ViewBinding implements Unbinder {
    private OrdersPoolFragment target;

    public OrdersPoolFragment_ViewBinding(OrdersPoolFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.pool_order_list, "field 'mListView'", XRecyclerView.class);
        target.mCommonLoadingView = Utils.findRequiredViewAsType(source, R.id.pool_order_list_loading, "field 'mCommonLoadingView'", CommonLoadingView.class);

        target.orderSortView = Utils.findRequiredViewAsType(source, R.id.pool_order_sort, "field 'orderSortView'", TextView.class);
        target.orderMountView = Utils.findRequiredViewAsType(source, R.id.pool_order_mount, "field 'orderMountView'", TextView.class);
    }

    @Override
    public void unbind() {
        OrdersPoolFragment target = this.target;
        // A second unbind call finds the target already null and throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mCommonLoadingView = null;
        target.orderSortView = null;
        target.orderMountView = null;
    }
}
