// Stand-in for EaseUI's EaseNotifier (com.hyphenate.easeui, Hyphenate's chat UI kit, which needs the
// served chat SDK's native code): the notification of new chat messages. reset() takes down the
// notification it keeps up (by its id) when a chat screen opens.
package com.hyphenate.easeui.model;

import android.app.NotificationManager;
import android.content.Context;

public class EaseNotifier {
    /** The id of the new-message notification. */
    public static final int NOTIFY_ID = 341;

    private final Context context;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public void reset() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFY_ID);
        }
    }
}
