/*
 * Click listener that drops repeat clicks, forwarding a click to onThrottledClick only if more
 * than 800 ms passed since the last forwarded one, tracked per instance.
 */
package app.order.util;

import android.view.View;

/**
 * @description 防点击动作
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    public final int intervalMillis;
    public long lastClickTime = 0;

    public ThrottledClickListener() {
        this.intervalMillis = 800;
    }
    @Override
    public void onClick(View view) {
        long thisTime = System.currentTimeMillis();
        // The check is strict. After an accepted click at 1000, a click at 1800 is dropped and one
        // at 1801 passes; rejected clicks do not reset the timer.
        if (thisTime - lastClickTime > intervalMillis) {
            lastClickTime = thisTime;
            onThrottledClick(view);
        }
    }

    public abstract void onThrottledClick(View view);
}
