/*
 * A Runnable whose run does nothing, for callers that need a task object.
 */
package app.order.util;

public class EmptyRunnable implements Runnable {

    @Override
    public void run() {

    }
}
