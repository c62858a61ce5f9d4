/*
 * A card shows an order's title, time and start and end addresses, with a next button whose clicks
 * go to a listener stored by the overridden setOnClickListener. Constructors inflate the layout
 * into this view and bind the annotated fields with ButterKnife, so every setter here assumes
 * initView has already run. setGrabOrderInfo takes a departure time in seconds, while setTime
 * takes milliseconds.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obdator.mylibrary.utils.basebean.GrabOrderDto;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.galrifen.trip.driver.R;

import app.order.util.OrderPriceUtil;
import app.order.util.ThrottledClickListener;
import app.common.util.DateUtils;

/**
 * 类说明 订单信息view
 */
public class OrderInfoTimeView extends RelativeLayout {

    public Unbinder unbinder;

    @BindView(R.id.mtv_title)
    public TextView mtvTitle;
    @BindView(R.id.mtv_ordertime)
    public TextView mtvOrdertime;
    @BindView(R.id.mv_line1)
    public View mvLine1;
    @BindView(R.id.miv_heard)
    public ImageView mivHeard;
    @BindView(R.id.mv_3)
    public View mv3;
    @BindView(R.id.mtv_start_adr)
    public TextView mtvStartAdr;
    @BindView(R.id.mv_4)
    public View mv4;
    @BindView(R.id.mtv_end_adr)
    public TextView mtvEndAdr;
    @BindView(R.id.mtv_next)
    public TextView mtvNext;
    @BindView(R.id.mcv_order_info)
    public CardView mcvOrderInfo;

    public Context context;



    public OrderInfoTimeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public OrderInfoTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public OrderInfoTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        // With attachToRoot true the returned view is this layout itself, so binding it resolves
        // the ids inside this view.
        View view = LayoutInflater.from(context).inflate(R.layout.orderinfotimeview_layout, this, true);
        unbinder = ButterKnife.bind(view);

        // The listener is read at click time, so it may be set after construction; rapid repeat
        // taps are throttled.
        mtvNext.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

    }

    public void showNextButton() {
        // Only this method makes the button visible again after setGrabOrderInfo hides it.
        mtvNext.setVisibility(VISIBLE);
    }

    /** 设置抢单信息 */
    public void setGrabOrderInfo(GrabOrderDto grabOrderDto) {
        mtvTitle.setText("预约单");
        mivHeard.setVisibility(GONE);
        mtvNext.setVisibility(GONE);
        mtvStartAdr.setText(grabOrderDto.getStartAddr());
        mtvEndAdr.setText(grabOrderDto.getEndAddr());
        // The departure time is multiplied by 1000, which treats it as seconds; for example
        // 1700000000 becomes 1700000000000 ms before it is formatted as month, day, hour and
        // minute.
        mtvOrdertime.setText(String.format("出发时间:%s",
                DateUtils.format(grabOrderDto.getDepartureTime() * 1000L, "MM月dd日 HH:mm")));
    }

    public void setInfo(OrderAssignDTO orderAssignDTO) {
        mtvStartAdr.setText(orderAssignDTO.getStart_addr());
        mtvEndAdr.setText(orderAssignDTO.getEnd_addr());
    }




    /**
     * Because super is not called, clicks on the card itself are not wired; only the next button
     * invokes this listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    public OnClickListener clickListener;

    /**
     * Expects milliseconds, unlike the seconds value in setGrabOrderInfo.
     */
    public void setTime(long time) {
        mtvOrdertime.setText(String.format("发单时间：%s", DateUtils.format(time, "MM月dd日 HH:mm")));
    }

    /**
     * The raw service-type string is mapped to display text by OrderPriceUtil before it is shown.
     */
    public void setTitle(String title) {
        mtvTitle.setText(OrderPriceUtil.serviceTypeToText(title));
    }
}
