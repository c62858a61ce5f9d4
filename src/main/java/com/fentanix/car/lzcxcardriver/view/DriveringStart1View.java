/*
 * A RelativeLayout that inflates driveringstart1view_layout into itself and binds its text and
 * navigation views through ButterKnife. It shows a start address and a remaining distance and time
 * message. Clicks on the navigation view are throttled through ClickUtils.isFastClick and
 * forwarded to the listener given to setOnClickListener, which takes the place of normal click
 * handling on this view. The bindings are released when the view is detached from its window.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.galrifen.trip.driver.R;

import app.order.util.ClickUtils;

public class DriveringStart1View extends RelativeLayout
{
    private Context context;
    @BindView(R.id.mtv_go)
    TextView mtvGo;
    @BindView(R.id.mtv_adr)
    TextView mtvAdr;
    @BindView(R.id.mtv_info)
    TextView mtvInfo;
    @BindView(R.id.mv_todaohang)
    View mvTodaohang;
    private View.OnClickListener clickListener;
    private Unbinder unbinder;

    public DriveringStart1View(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public DriveringStart1View(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DriveringStart1View(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.driveringstart1view_layout, this, true);
        // With attachToRoot true, inflate returns this container, so bind(view) targets this
        // object and fills its annotated fields.
        unbinder = ButterKnife.bind(view);
    }

    public void setRemainInfo(String distance, String duration){
        // Both strings go into the template as given; e.g. "3km" and "10min" become the remaining
        // distance and the arrival time.
        mtvInfo.setText(String.format("剩余%s,大约%s后到达",distance,duration));
    }

    public void setInfo(OrderAssignDTO dto)
    {
        // Four leading spaces are added before the start address.
        mtvAdr.setText("    "+dto.getStart_addr());


    }

    @Override
    public void setOnClickListener(View.OnClickListener listener)
    {
        // The listener is stored but not passed to View, so it runs only from the navigation
        // view's click, not from taps on this view itself.
        this.clickListener = listener;
    }

    @OnClick(R.id.mv_todaohang)
    public void onClick(View view)
    {
        // A click that isFastClick reports as too soon after the last one is dropped before it
        // reaches the listener.
        if (ClickUtils.isFastClick())
        {
            return;
        }
        if (clickListener != null)
        {
            clickListener.onClick(view);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Unbinding before super nulls the bound fields and removes the navigation view's
        // listener.
        unbinder.unbind();
        super.onDetachedFromWindow();
    }
}
