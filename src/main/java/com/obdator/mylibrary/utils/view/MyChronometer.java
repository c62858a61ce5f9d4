/*
 * A Chronometer that shows HH:MM:SS on every tick instead of its default text, working out the
 * whole seconds since getBase() by itself. Each constructor installs the tick listener, so it is
 * in place before any start().
 */
package com.obdator.mylibrary.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * 计时器
 *
 */
@SuppressLint("AppCompatCustomView")
public class MyChronometer extends Chronometer {
    /**
     * Whole seconds elapsed since the chronometer's base, updated on each tick.
     */
    public int tickCount = 0;

    public MyChronometer(Context context) {
        super(context);
        initTickListener();
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTickListener();
    }

    public MyChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTickListener();
    }

    /**
     * For example, 3725 seconds gives h = 1, m = 2, s = 5, shown as "01:02:05". Hours are not
     * wrapped, so 360000 seconds gives "100:00:00".
     */
    public String formatTime(int tickCount) {
        String hh;
        String mm;
        String ss;
        String time;
        int h = tickCount / (60 * 60);
        if (h > 9) {
            hh = h + "";
        } else {
            hh = "0" + h;
        }
        int m = (tickCount % (60 * 60)) / 60;
        if (m > 9) {
            mm = m + "";
        } else {
            mm = "0" + m;
        }
        int s = (tickCount % (60 * 60)) % 60;
        if (s > 9) {
            ss = s + "";
        } else {
            ss = "0" + s;
        }
        time = hh + ":" + mm + ":" + ss;
        return time;
    }

    /**
     * Setting another tick listener later replaces this one and stops the custom text. The
     * division by 1000 truncates, so 2999 ms counts as 2 seconds.
     */
    public final void initTickListener() {
        // 设置跳动的监听
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // tickCount 表示自 base 起经过的秒数
                tickCount = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                // 显示
                chronometer.setText(formatTime(tickCount));
            }
        });
    }
}
