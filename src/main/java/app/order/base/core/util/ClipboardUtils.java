/*
 * Puts text on the system clipboard as a plain-text clip labelled "text", replacing the clip that
 * was there.
 */
package app.order.base.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the system clipboard.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing is copied when the clipboard service is not available.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
