/*
 * Treats a call within 500 ms of the previous call as a fast click.
 */
package app.order.util;

public class ClickUtils {
    public static long lastClickTime;

    /**
     *判断是否快速点击
     *@return 快速点击 true  否则false
     */
    public synchronized static boolean isFastClick() {
        // Every call resets the time, so steady taps 400 ms apart all count as fast.
        if ((System.currentTimeMillis() - lastClickTime) < 500) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
