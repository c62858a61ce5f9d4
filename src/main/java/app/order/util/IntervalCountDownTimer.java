/*
 * Runs a countdown on an Android Handler: start() records an elapsedRealtime deadline and posts
 * message 1, and handleMessage calls onTick with the time left and re-posts itself one interval
 * later until the deadline passes, then calls onFinish. cancel() sets a flag and removes pending
 * messages. start(), cancel() and the handler body all lock the timer instance, so a cancel never
 * interleaves with a tick, and start() after cancel() restarts from the full duration.
 */
package app.order.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class IntervalCountDownTimer
{
    /**
     * Checked under the lock in handleMessage, so a message already dequeued when cancel() runs
     * still does nothing.
     */
    public boolean  cancelled                    = false;
    
    /**
     * Total countdown duration in millis
     */
    public long     millisInFuture               = 0;
    
    /**
     * The interval for every tick
     */
    public long     countDownInterval            = 0;
    
    /**
     * elapsedRealtime at which the countdown ends
     */
    public long     targetTime                   ;
    
    public IntervalCountDownTimer(long millisInFuture, long countDownInterval)
    {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }
    
    public final synchronized void cancel()
    {
        cancelled = true;
        handler.removeMessages(1);
        
    }
    
    public abstract void onTick(long millisUntilFinished);
    
    public abstract void onFinish();
    
	public final synchronized IntervalCountDownTimer start()
    {
        cancelled = false;
        // A zero or negative duration calls onFinish synchronously and posts no message.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        targetTime = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick is posted with no delay, so onTick fires almost at once with nearly the
        // full duration.
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }
    
    @SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
        
        @Override
        public void handleMessage(Message msg)
        {
            
            synchronized (IntervalCountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                
                final long millisLeft = targetTime - SystemClock.elapsedRealtime();
                
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval
                        - SystemClock.elapsedRealtime();
                    
                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval.
                    while (delay < 0) {
                        // With an interval of 1000 and an onTick taking 2500 ms, delay starts at
                        // -1500 and becomes 500, so the next tick lands on the following interval
                        // boundary.
                        delay += countDownInterval;
                    }
                    
                    // A tick may be scheduled past targetTime; that message then sees millisLeft
                    // <= 0 and calls onFinish.
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };
}
