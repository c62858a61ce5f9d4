package com.galrifen.trip.driver.presenter.manager;

/**
 * The app's start state: -1 until the splash screen has started it (a screen restored by the system
 * before that sends the user to the splash screen), 2 once started (screens build their pages).
 */
public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    private volatile int state = -1;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
