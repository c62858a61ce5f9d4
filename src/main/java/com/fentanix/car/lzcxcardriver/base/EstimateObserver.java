/*
 * First reply handler in the send-order chain. It keeps the order type, the converted start and
 * end points and both addresses as final fields, and the later create-order and grab steps reach
 * these through back references. On a successful estimate it shows the first estimated total fee
 * in a dialog whose button starts order creation.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.android.networklibrary.OptionalSendOrder;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.EstimateReturnProNew;
import com.obdator.mylibrary.utils.basebean.MBaseDataSendorder;

import app.misc.DialogHelper;

public class EstimateObserver extends RxObserver<OptionalSendOrder> {
    public final int type;
    public final LatLng startPoint;
    public final LatLng endPoint;
    public final String startAddress;
    public final String endAddress;
    public final SendOrderFragment fragment;

    public EstimateObserver(SendOrderFragment fragment, Context context, int type, LatLng startPoint, LatLng endPoint, String startAddress, String endAddress) {
        super(context);
        this.fragment = fragment;
        this.type = type;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }

    @Override
    public void onSuccess(OptionalSendOrder sendOrderEI) {
        EstimateReturnProNew returnProNew = (EstimateReturnProNew) ((MBaseDataSendorder) sendOrderEI.get()).getData();
        // Shows only the first estimate's total fee; CreateOrderClickListener later sends that
        // same entry's id.
        final String message = "预估价格" + returnProNew.getEstimatePriceList().get(0).getTotalFee() + "元";
        DialogHelper.showCommInfoDialog(fragment.mContext, new CreateOrderClickListener(this, returnProNew), "预估单生成成功", message, "下一步", null, false);
    }
}
