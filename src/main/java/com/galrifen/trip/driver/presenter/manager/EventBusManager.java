package com.galrifen.trip.driver.presenter.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The version's event bus: an Otto Bus on the main thread. Screens register and receive
 * android.os.Message events in their @Subscribe methods (message.what tells the event).
 */
public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    private final Bus bus = new Bus(ThreadEnforcer.MAIN);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** Posts the event to the registered subscribers now; from another thread it goes through the main thread. */
    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(() -> bus.post(event));
        }
    }

    /** Posts the message on the main thread after what is queued there now. */
    public void sendMessage(Message message) {
        mainHandler.post(() -> bus.post(message));
    }
}
