/*
 * Shows three figures for the current day: completed order count, mileage and online time, each
 * fetched by its own request and written into bound TextViews. Construction inflates the layout,
 * binds the fields with ButterKnife and registers on the default EventBus. Attaching to a window
 * loads all three figures, and bus events with certain codes reload some or all of them. Each load
 * passes the response map through a static update method to a private setter that parses one
 * number and formats it. Detaching unbinds the views and unregisters from the bus; the setters'
 * null checks then drop late results.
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

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;
import app.order.util.OrderPriceUtil;
import app.rx.lifecycle.AutoDisposeUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户账号下今日完成订单组件
 */
public class TodayOrderInfoView extends RelativeLayout {
    @BindView(R.id.mtv_start_time)
    public TextView mtvStartTime;
    @BindView(R.id.mtv_starttime)
    public TextView mtvStarttime;
    @BindView(R.id.mtv_tomy_juli)
    public TextView mtvTomyJuli;
    @BindView(R.id.mtv_today_moneyinfo)
    public TextView mtvTodayMoneyinfo;
    @BindView(R.id.mtv_price_info)
    public TextView mtvPriceInfo;
    @BindView(R.id.mtv_price)
    public TextView mtvPrice;
    public View.OnClickListener clickListener;
    public Context context;
    /**
     * Released in onDetachedFromWindow.
     */
    public Unbinder unbinder;

    public TodayOrderInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TodayOrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TodayOrderInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * 设置数据
     */
    public static void updateCompleteCount(TodayOrderInfoView todayOrderInfoView, HashMap<String, Object> completeCount) {
        // Forwards the response map to the private setter; the observers below reach the setters
        // through these three methods.
        todayOrderInfoView.setCompleteCount(completeCount);
    }

    public static void updateTodayFlow(TodayOrderInfoView todayOrderInfoView, HashMap<String, Object> todayFlow) {
        todayOrderInfoView.setAccountTodayFlow(todayFlow);
    }

    public static void updateOnlineTime(TodayOrderInfoView todayOrderInfoView, HashMap<String, Object> onlineTime) {
        todayOrderInfoView.setAccountOnlineTime(onlineTime);
    }

    /**
     * The three requests run independently and may finish in any order, since each writes a
     * different view.
     */
    private void getDatas() {
        loadCompleteCount();
        loadTodayFlow();
        loadOnlineTime();
    }

    //获取当日在线时长
    private synchronized void setAccountOnlineTime(HashMap<String, Object> onlineTime) {
        // A null map leaves the current text unchanged.
        if (onlineTime == null) return;
        double timeLong = 0;
        try {
            // A missing key or a non-Double value throws on the unboxing cast, which is caught and
            // leaves timeLong at 0.
            timeLong = (double) onlineTime.get("onlineTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Divides by 60 and rounds to whole units, divides by 60 again, then rounds to one
        // decimal: 5400 becomes 90, then 1.5, shown as "1.5".
        timeLong = OrderPriceUtil.roundToScale((timeLong / 60), 0);
        timeLong = timeLong / 60;
        double doublenum = OrderPriceUtil.roundToScale(timeLong, 1);
        if (mtvPriceInfo != null)
            mtvPriceInfo.setText(String.valueOf(doublenum));
    }

    //获取当日已跑里程（公里）
    private synchronized void setAccountTodayFlow(HashMap<String, Object> todayFlow) {
        if (todayFlow == null) return;
        double mileage = 0;
        try {
            // A failed cast is caught without logging and leaves mileage at 0.
            mileage = (double) todayFlow.get("flow");
        } catch (Exception e) {
        }
        if (mtvTomyJuli != null)
            mtvTomyJuli.setText(String.valueOf(OrderPriceUtil.roundToScale(mileage, 2)));
    }

    //获取已完成订单数量
    private synchronized void setCompleteCount(HashMap<String, Object> completeCount) {
        if (completeCount == null) return;
        double count = 0;
        try {
            // The count arrives as a double and is truncated to int for display, so 12.0 shows as
            // "12".
            count = (double) completeCount.get("orderCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mtvStartTime != null)
            mtvStartTime.setText(String.valueOf((int) count));
    }

    //事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        // ThreadMode.MAIN delivers on the main thread, so views can be updated directly; codes
        // other than these three are ignored.
        switch (event.getCode()) {
            // Reloads all three figures.
            case 70:
                getDatas();
                break;
            // Reloads count and mileage but not online time.
            case 38:
                loadCompleteCount();
                loadTodayFlow();
                break;
            // Reloads only online time.
            case 67:
                loadOnlineTime();
                break;
        }
    }

    /**
     * 获取当日在线时长
     */
    public final void loadOnlineTime() {
        // The request is tied to this view through AutoDisposeUtils; only the success callback is
        // handled here.
        MyConverter.getInstacne().accountOnlineTime()
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {

                    @Override
                    public void onSuccess(Optional dataOptional) {
                        // Expects the Optional to hold an MBaseData whose data is a string-keyed
                        // map; any other payload throws ClassCastException at this cast.
                        HashMap<String, Object> onlineTime = (HashMap<String, Object>) ((MBaseData) dataOptional.get()).getData();
                        updateOnlineTime(TodayOrderInfoView.this, onlineTime);
                    }
                });
    }

    /**
     * 获取当日已跑里程（公里）
     */
    public final void loadTodayFlow() {
        MyConverter.getInstacne().accountTodayFlow()
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {

                    @Override
                    public void onSuccess(Optional dataOptional) {
                        HashMap<String, Object> todayFlow = (HashMap<String, Object>) ((MBaseData) dataOptional.get()).getData();
                        updateTodayFlow(TodayOrderInfoView.this, todayFlow);
                    }
                });
    }

    /**
     * 获取已完成订单数量
     */
    public final void loadCompleteCount() {
        MyConverter.getInstacne().completeCount()
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>() {

                    @Override
                    public void onSuccess(Optional dataOptional) {
                        HashMap<String, Object> completeCount = (HashMap<String, Object>) ((MBaseData) dataOptional.get()).getData();
                        updateCompleteCount(TodayOrderInfoView.this, completeCount);
                    }
                });
    }

    public final void initView() {
        // With attachToRoot true, inflate returns this view itself, so bind fills this instance's
        // fields.
        View view = LayoutInflater.from(context).inflate(R.layout.today_order_info, this, true);
        unbinder = ButterKnife.bind(view);
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach triggers a fresh load of all three figures.
        getDatas();
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the bound fields first; results arriving later meet the null checks in the
        // setters.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Keeps the listener in a field and does not call super, so the view is not given it as
        // its own click listener.
        this.clickListener = onClickListener;
    }

    @OnClick({R.id.mtv_start_time, R.id.mtv_starttime, R.id.mtv_tomy_juli, R.id.mtv_today_moneyinfo, R.id.mtv_price_info, R.id.mtv_price})
    public void onClick(View view) {
        view.getId();
    }
}
