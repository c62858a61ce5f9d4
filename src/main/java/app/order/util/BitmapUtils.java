package app.order.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.view.View;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: scaling (map markers), drawing a detached view, saving to a file, EXIF rotation.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The bitmap scaled to width x height px (null stays null). */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) return source;
        if (source.getWidth() == width && source.getHeight() == height) return source;
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    public static Bitmap resizeBitmap(Bitmap source, int width, int height) {
        return scaleBitmap(source, width, height);
    }

    public static Bitmap resize(Bitmap source, int width, int height) {
        return scaleBitmap(source, width, height);
    }

    /** Measures and lays out the (detached) view at width x height px and draws it into a bitmap. */
    public static Bitmap fromView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view, int width, int height) {
        return fromView(view, width, height);
    }

    /** Writes the bitmap as PNG into the app's files directory; gives the file (null if it fails). */
    public static File saveToFile(Bitmap bitmap) {
        File dir = new File(Utils.getApp().getFilesDir(), "images");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** Rotation in degrees (0, 90, 180, 270) that the image file's EXIF orientation asks for. */
    public static int getRotationDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static int getImageOrientation(String path) {
        return getRotationDegree(path);
    }
}
