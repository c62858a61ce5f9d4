/*
 * A read button stays unclickable during a 10-second countdown that shows the remaining seconds,
 * then becomes clickable, sets the read flag and changes its text and background. Its clicks pass
 * through a throttled listener to whatever was given to the overridden setOnClickListener. The
 * countdown starts in the constructor and is cancelled on detach.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

import app.order.util.IntervalCountDownTimer;
import app.order.util.ThrottledClickListener;

/**
 * 类说明 查看提示
 */
public class ReadTipsView extends RelativeLayout {

    public Context context;
    public IntervalCountDownTimer countDownTimer;
    public TextView tvRead;


    public ReadTipsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ReadTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ReadTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.readtips_layout, this, true);
        tvRead = inflate.findViewById(R.id.mtv_read);
        tvRead.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        // Setting a click listener makes a view clickable, so this must come after it to keep the
        // button locked until the timer finishes.
        tvRead.setClickable(false);

        // 倒计时10秒后才允许点击“我已阅读”
        countDownTimer = new IntervalCountDownTimer(10000L, 1000L) {
            @Override
            public void onFinish() {
                if (tvRead != null) {
                    // From here on isRead reports true; before the timer finishes it stays false.
                    read = true;
                    tvRead.setClickable(true);
                    tvRead.setText("我已阅读");
                    tvRead.setBackgroundResource(com.belletor.im.R.drawable.btn_comment);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (tvRead != null) {
                    // Integer division drops the fraction; for example 7400 ms left shows 7s.
                    tvRead.setText(String.format("我已阅读(%ss)", millisUntilFinished / 1000L));
                }
            }
        };
        countDownTimer.start();

    }

    public View.OnClickListener clickListener;

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Only the timer's onFinish sets this, so a detach before the countdown ends leaves it false.
     */
    public boolean read;

    public boolean isRead() {
        return read;
    }

    @Override
    public void onDetachedFromWindow() {
        if (countDownTimer != null) {
            // Stops further ticks after detach so the callbacks no longer update this view;
            // nothing restarts the timer on reattach.
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
