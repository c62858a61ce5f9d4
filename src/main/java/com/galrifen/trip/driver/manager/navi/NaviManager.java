package com.galrifen.trip.driver.manager.navi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the screens that follow an order what happened on the navigation screen: when the driver
 * slides its bar (arrived where he was led), each listener hears onNaviUpdate, as the order's own
 * slide bar would move the order on.
 */
public final class NaviManager {
    private static final NaviManager INSTANCE = new NaviManager();

    public interface NaviListener {
        void onNaviUpdate(boolean success);
    }

    private final List<NaviListener> listeners = new CopyOnWriteArrayList<>();

    private NaviManager() {
    }

    public static NaviManager getInstance() {
        return INSTANCE;
    }

    public void addListener(NaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NaviListener listener) {
        listeners.remove(listener);
    }

    /** The navigation screen's step is done (success) or was given up. */
    public void notifyNaviUpdate(boolean success) {
        for (NaviListener listener : listeners) {
            listener.onNaviUpdate(success);
        }
    }
}
