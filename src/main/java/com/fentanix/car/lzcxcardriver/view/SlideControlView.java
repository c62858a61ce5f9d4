/*
 * Hosts a slide-to-confirm panel inflated from slidecontrolview_layout. initView binds its child
 * views through ButterKnife, starts the arrow frame animation and forwards the slide helper's
 * release to the OnSlideListener. While attached to a window the view listens on the default
 * EventBus and shows a commission-adjusted order price from events with code 37. Detaching unbinds
 * the views, stops the animation and unregisters from the bus.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obdator.mylibrary.utils.db.bean.OrderInfo;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.OrderPriceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SlideControlView extends RelativeLayout {

    @BindView(R.id.mrl_view1)
    public RelativeLayout mrlView1;
    @BindView(R.id.mSlideBarHelper)
    public SlideRightViewDragHelper mIVSlideBar;
    @BindView(R.id.mtv_info)
    public TextView mtvInfo;
    @BindView(R.id.slide_view_arrow_animate)
    public ImageView slideViewArrowAnimate;
    @BindView(R.id.mtv_price)
    public TextView mtv_price;
    @BindView(R.id.mtv_tips)
    public TextView mtvTips;
    public Context context;
    public OnSlideListener onSlideListener;
    public Unbinder unbinder;
    public AnimationDrawable arrowAnimation;

    public SlideControlView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SlideControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SlideControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifySlide() {
        if (onSlideListener != null) {
            onSlideListener.onSlide();
        }
    }

    /**
     * Becomes true only after a non-zero price has been shown; until then every code-37 event
     * tries to show the price.
     */
    public boolean priceShown = false;

    public long eventCount = 0;

    /**
     * Runs on the main thread, so views can be updated directly. eventCount rises by 3 per code-37
     * event, so once a price is shown it is refreshed only on multiples of 30, that is at counts
     * 30, 60, 90 and so on, every tenth event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage eventMessage) {
        if (eventMessage.getCode() == 37) {
            if (!priceShown) {
                //显示价格
                showPrice(eventMessage);
            } else {
                //已显示过价格后，仅在计数为30的倍数时刷新
                if (eventCount % 30L == 0) {
                    showPrice(eventMessage);
                }
            }
            eventCount += 3;
        }
    }

    public final void initView() {
        // Attaching to this view as root makes the returned view this view itself, which is what
        // the binding uses.
        View inflate = LayoutInflater.from(context).inflate(R.layout.slidecontrolview_layout, this, true);
        unbinder = ButterKnife.bind(inflate);
        mIVSlideBar.setOnReleasedListener(this::notifySlide);
        // The cast requires the ImageView's drawable to be an AnimationDrawable, or it throws.
        arrowAnimation = (AnimationDrawable) slideViewArrowAnimate.getDrawable();
        arrowAnimation.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids a second registration, which EventBus rejects with an exception, when
        // the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A zero price returns early without setting priceShown, so the next event retries. Otherwise
     * the price is multiplied by AppPrefs.commission(null) and passed through
     * OrderPriceUtil.round2, then shown in yuan with the tips view made visible.
     */
    public final void showPrice(EventMessage eventMessage) {
        if (mtv_price != null) {
            //根据订单价格计算显示金额
            OrderInfo orderInfo = (OrderInfo) eventMessage.getData();
            double price = orderInfo.getOrderPrice();
            if (price == 0) {
                return;
            }

            double orderPrice = OrderPriceUtil.round2(price * AppPrefs.commission(null));
            mtv_price.setText(orderPrice + "元");
            mtvTips.setVisibility(VISIBLE);
            priceShown = true;
        }
    }

    public String getInfo() {
        return mtvInfo != null ? mtvInfo.getText().toString().trim() : "";
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the bound fields, which is why showPrice and getInfo check for null.
        unbinder.unbind();
        if (slideViewArrowAnimate != null) {
            slideViewArrowAnimate.clearAnimation();
        }
        if (arrowAnimation != null) {
            arrowAnimation.stop();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    public void setInfo(String info) {
        mtvInfo.setText(info);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /**
     * Shows the raw price without commission; showPrice overwrites this text on its next update.
     */
    public void setPrice(double price) {
        mtv_price.setText(String.format("价格：%s元", price));
    }

    public void setPriceShow(int visibility) {
        mtv_price.setVisibility(visibility);
    }

    public interface OnSlideListener {
        void onSlide();
    }
}
