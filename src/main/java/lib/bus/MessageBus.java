package lib.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: the greenrobot EventBus default instance, so posts made here reach the
 * subscribers registered through EventBus.getDefault() and the other way round.
 */
public final class MessageBus {

    private MessageBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
