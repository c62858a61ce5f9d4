package app.order.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (now, later, or after a delay) or on one background thread.
 */
public final class DelayTask {

    /** Delay used by {@link #runAfterDelay(Runnable)}. */
    public static final long DEFAULT_DELAY_MS = 500L;

    private static volatile Handler mainHandler;
    private static volatile ExecutorService background;

    private DelayTask() {
    }

    private static Handler main() {
        if (mainHandler == null) {
            synchronized (DelayTask.class) {
                if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    private static ExecutorService background() {
        if (background == null) {
            synchronized (DelayTask.class) {
                if (background == null) {
                    background = Executors.newSingleThreadExecutor(r -> {
                        Thread t = new Thread(r, "DelayTask");
                        t.setDaemon(true);
                        return t;
                    });
                }
            }
        }
        return background;
    }

    /** Queues the task on the main thread. */
    public static void post(Runnable task) {
        main().post(task);
    }

    /** Same as {@link #post(Runnable)}: the task runs once the current main-thread work is done. */
    public static void run(Runnable task) {
        post(task);
    }

    /** Runs the task on the main thread: at once when called there, else queued. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        main().postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /** Runs the task on the main thread after {@link #DEFAULT_DELAY_MS}. */
    public static void runAfterDelay(Runnable task) {
        postDelayed(task, DEFAULT_DELAY_MS);
    }

    /** Runs the task on the background thread. */
    public static void execute(Runnable task) {
        background().execute(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }
}
