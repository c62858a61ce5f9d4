/*
 * Hooks into uncaught exceptions for the whole process. register saves the existing default
 * handler and installs this one. On a crash it logs the message, posts an EventMessage with code
 * 68 on the default EventBus, then forwards to the saved handler.
 */
package app.misc;

import app.order.AppLog;
import app.order.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于处理未捕获的异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final CrashHandler INSTANCE = new CrashHandler();
    }

    /**
     * The prior handler is saved before this one replaces it, because uncaughtException forwards
     * to it. register must run before any crash reaches uncaughtException.
     */
    public void register() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final void reportCrash(Throwable ex) {
        AppLog.e("\u68c0\u6d4b\u5230\u5d29\u6e83\u4e86" + ex.getMessage());
        EventBus.getDefault().post(new EventMessage<>(68));
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Reporting runs first so the log line and event go out before the saved handler takes
        // over.
        reportCrash(e);
        defaultHandler.uncaughtException(t, e);
    }

}
