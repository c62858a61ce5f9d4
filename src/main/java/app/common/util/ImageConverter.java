/*
 * Converts between Drawable and Bitmap: a drawable that already holds a bitmap is unwrapped, any
 * other is rendered onto a new ARGB_8888 canvas, and a bitmap is wrapped with the app's resources.
 */
package app.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;

/**
 * Drawable and Bitmap conversions.
 */
public final class ImageConverter {

    private ImageConverter() {
    }

    /** The drawable drawn into a bitmap of its own size (1x1 px when it has none). */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // The drawable's own bitmap is returned rather than a copy, so drawing on the result
        // changes the drawable too.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, which report -1, fall back to 1 px on that side.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        if (bitmap == null) return null;
        return new BitmapDrawable(Utils.getApp().getResources(), bitmap);
    }
}
