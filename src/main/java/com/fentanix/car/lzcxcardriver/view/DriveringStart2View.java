/*
 * Inflates a fixed layout into this RelativeLayout, binds its child views through ButterKnife, and
 * shows an order's destination address plus two caller-supplied info strings. Taps on the
 * navigation row reach onClick, which drops rapid repeats and passes the rest to the listener
 * stored by setOnClickListener. Each constructor sets the context field before calling bindViews,
 * because inflation reads that field, and detaching from the window releases the binding.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.galrifen.trip.driver.R;

import app.order.util.ClickUtils;

public class DriveringStart2View extends RelativeLayout{


    @BindView(R.id.mtv_go)
    public TextView mtvGo;
    @BindView(R.id.mtv_adr)
    public TextView mtvAdr;
    public Unbinder unbinder;
    @BindView(R.id.mll_todaohang)
    public LinearLayout mllTodaohang;
    @BindView(R.id.mv_todaohang)
    public View mvTodaohang;
    @BindView(R.id.mtv_info1)
    public TextView mtvInfo1;
    @BindView(R.id.mtv_info2)
    public TextView mtvInfo2;
    @BindView(R.id.mtv_info3)
    public TextView mtvInfo3;
    @BindView(R.id.mtv_info4)
    public TextView mtvInfo4;
    /**
     * Receives taps forwarded from the navigation row; while it is null, taps on the row do
     * nothing.
     */
    public View.OnClickListener clickListener;


    public Context context;

    public DriveringStart2View(Context context) {
        super(context);
        this.context = context;
        bindViews();
    }

    public DriveringStart2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews();
    }

    public DriveringStart2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }


    public final void bindViews() {

        // With attachToRoot true the layout's children are added inside this view and the returned
        // view is this view itself, so the bind below finds every child by id.
        View view = LayoutInflater.from(context).inflate(R.layout.driveringstart2view_layout, this, true);
        unbinder = ButterKnife.bind(view);

    }

    public void setInfoText(String info2, String info4){
        mtvInfo2.setText(info2);
        mtvInfo4.setText(info4);
    }
    @OnClick({R.id.mll_todaohang})
    public void onClick(View view) {
        // A tap that ClickUtils judges too soon after the previous one is dropped before the
        // listener sees it.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the bound child fields and detaches the row's click handler before the base class
        // handles the detach.
        unbinder.unbind();
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Overrides the standard setter so the listener is kept for the navigation row instead of
        // being attached to this container.
        this.clickListener = l;
    }

    public void setInfo(OrderAssignDTO data) {
        // The destination is shown with four leading spaces as indentation; data must be non-null
        // because its getter is called directly.
        mtvAdr.setText("    "+data.getEnd_addr());
    }

}
