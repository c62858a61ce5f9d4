/*
 * When the button in the estimate dialog is clicked, this listener sends a create-order request.
 * The request uses the route kept in the EstimateObserver and the id of the first estimate. The
 * reply goes to a CreateOrderObserver, which keeps a reference back to this listener so later
 * steps can reach the route and fragment.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.view.View;

import com.android.networklibrary.MyConverter;
import com.obdator.mylibrary.utils.basebean.EstimateReturnProNew;

import app.rx.lifecycle.AutoDisposeUtils;

public class CreateOrderClickListener implements View.OnClickListener {
    /**
     * Holds the order type, the converted points, the addresses and the fragment that every later
     * step reads.
     */
    public final EstimateObserver estimateObserver;
    public final EstimateReturnProNew estimateReturn;

    public CreateOrderClickListener(EstimateObserver estimateObserver, EstimateReturnProNew returnProNew) {
        this.estimateObserver = estimateObserver;
        this.estimateReturn = returnProNew;
    }

    @Override
    public void onClick(View v) {
        // Only the first entry of the estimate price list is used, so the list must have at least
        // one entry. The request is bound to the fragment's lifecycle so it is disposed together
        // with it.
        MyConverter.getInstacne()
                .createOrderpro(estimateObserver.type
                        , estimateReturn.getEstimatePriceList().get(0).getEstimateId()
                        , estimateObserver.startPoint.latitude
                        , estimateObserver.startPoint.longitude
                        , estimateObserver.endPoint.latitude
                        , estimateObserver.endPoint.longitude
                        , estimateObserver.startAddress
                        , estimateObserver.endAddress)
                .as(AutoDisposeUtils.bindLifecycle(estimateObserver.fragment))
                .subscribe(new CreateOrderObserver(this, estimateObserver.fragment.mContextWR));
    }
}
