/*
 * Inflates its layout into this RelativeLayout, binds the child views with ButterKnife and shows
 * an order's start and end addresses, each behind a fixed label. Taps on the call row go through
 * onClick, which drops rapid repeats and forwards the rest to the listener kept by
 * setOnClickListener. The constructors set the context field before bindViews inflates with it,
 * and detaching from the window releases the binding.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.galrifen.trip.driver.R;

import app.order.util.ClickUtils;

public class DriveringStart3View extends RelativeLayout{


    @BindView(R.id.mv_3)
    public View mv3;
    @BindView(R.id.mtv_start_adr)
    public TextView mtvStartAdr;
    @BindView(R.id.mv_4)
    public View mv4;
    @BindView(R.id.mtv_end_adr)
    public TextView mtvEndAdr;
    @BindView(R.id.mv_todaohang)
    public View mvTodaohang;
    @BindView(R.id.mll_call)
    public LinearLayout mllCall;
    @BindView(R.id.mcv_order_info)
    public CardView mcvOrderInfo;
    /**
     * Target for taps on the call row; while it is null, taps on the row do nothing.
     */
    public View.OnClickListener clickListener;


    public Context context;

    public Unbinder unbinder;


    public DriveringStart3View(Context context) {
        super(context);
        this.context = context;
        bindViews();
    }

    public DriveringStart3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews();
    }

    public DriveringStart3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }


    public final void bindViews() {

        // Attaching the layout to this view returns this view, so binding against it finds every
        // child by id.
        View view = LayoutInflater.from(context).inflate(R.layout.driveringstart3view_layout, this, true);
        unbinder = ButterKnife.bind(view);

    }

    @OnClick({R.id.mll_call})
    public void onClick(View view) {
        // Repeat taps that ClickUtils reports as too fast never reach the listener.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the bound fields and the call row's click handler before the base class handles
        // the detach.
        unbinder.unbind();
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Stores the listener for the call row rather than making this whole container clickable.
        this.clickListener = l;
    }

    public void setInfo(OrderAssignDTO data) {
        // Each address is put into a labelled format string; String.format prints a null address
        // as the text null, but data itself must be non-null.
        mtvStartAdr.setText(String.format("出发地点:%s", data.getStart_addr()));
        mtvEndAdr.setText(String.format("目的地点:%s", data.getEnd_addr()));
    }


}
