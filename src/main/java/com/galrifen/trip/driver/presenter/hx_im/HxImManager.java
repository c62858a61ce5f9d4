package com.galrifen.trip.driver.presenter.hx_im;

import com.galrifen.trip.driver.presenter.TApp;
import com.hyphenate.easeui.model.EaseNotifier;

/** The app's side of the Hyphenate chat: its notifier of new chat messages (reset when a chat opens). */
public class HxImManager {
    private static HxImManager instance;

    private final EaseNotifier notifier = new EaseNotifier(TApp.getInstance());

    public static synchronized HxImManager getInstance() {
        if (instance == null) {
            instance = new HxImManager();
        }
        return instance;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
