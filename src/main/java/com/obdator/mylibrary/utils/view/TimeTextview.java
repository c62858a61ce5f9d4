/*
 * A text view that works as a verification-code send button with a one-minute cooldown. Each
 * constructor calls initView, which sets the starting color and label, builds the countdown timer
 * and wires clicks to start it. While the timer ticks, the view is unclickable, greyed and shows
 * the remaining seconds. On finish it is clickable again with the app color and a resend label.
 * Detaching from the window cancels the timer.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.obdator.mylibrary.R;

import app.order.util.IntervalCountDownTimer;

public class TimeTextview extends AppCompatTextView {
    public IntervalCountDownTimer countDownTimer;

    public Context context;

    public TimeTextview(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TimeTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TimeTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        setTextColor(ContextCompat.getColor(context, R.color.appcolor));
        setText("发送验证码");
        // Built with a 60000 ms total and a 1000 ms interval; onTick and onFinish below drive
        // every later text, color and clickable change.
        countDownTimer = new IntervalCountDownTimer(60000L, 1000L) {
            @Override
            public void onFinish() {
                TimeTextview.this.setClickable(true);
                TimeTextview.this.setTextColor(ContextCompat.getColor(context, R.color.appcolor));
                TimeTextview.this.setText("重新发送");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks keep clicks disabled, so a tap cannot restart the countdown midway; only
                // onFinish turns clicks back on.
                TimeTextview.this.setClickable(false);
                TimeTextview.this.setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
                // Integer division floors the seconds, e.g. 59500 ms shows 59.
                TimeTextview.this.setText(String.format("重新发送(%ss)", millisUntilFinished / 1000));
            }
        };

        // Setting a click listener also marks the view clickable, so the first tap works before
        // any tick.
        this.setOnClickListener(view -> onViewClicked(view));
    }

    private void onViewClicked(View view) {
        startCountdown();
    }
    public void startCountdown(){
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here stops callbacks from updating a view that is no longer attached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
