package app.order.util;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * File helpers for the recordings and photos.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Renames the file to newBaseName + ".mp3" in the same directory
     * (e.g. /rec/a_recording.mp3 with "a_1_2" becomes /rec/a_1_2.mp3).
     */
    public static boolean renameFile(String absPath, String newBaseName) {
        File file = new File(absPath);
        if (!file.exists()) return false;
        File target = new File(file.getParentFile(), newBaseName + ".mp3");
        return file.renameTo(target);
    }

    /** Names of the files (not directories) in the directory; empty if it does not exist. */
    public static Vector<String> listFiles(String dir) {
        Vector<String> names = new Vector<>();
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) return names;
        for (File f : files) {
            if (f.isFile()) names.add(f.getName());
        }
        return names;
    }

    /** Play length of an audio file in milliseconds; 0 if it cannot be read. */
    public static long mp3Duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Size for people, e.g. 512B, 1.50KB, 2.25MB, 1.00GB. */
    public static String formatFileSize(long bytes) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024L * 1024) return df.format(bytes / 1024.0) + "KB";
        if (bytes < 1024L * 1024 * 1024) return df.format(bytes / (1024.0 * 1024)) + "MB";
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }
}
