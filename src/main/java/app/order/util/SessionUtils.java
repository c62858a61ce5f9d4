package app.order.util;

import java.io.File;

/**
 * Clean-up of the files a driver's session leaves behind (e.g. recordings on logout).
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    /** Deletes every file directly in the directory (subdirectories are left). */
    public static void deleteFiles(String dir) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) {
                //noinspection ResultOfMethodCallIgnored
                f.delete();
            }
        }
    }
}
