/*
 * Contract for loading a whole Bitmap from a URI; implementations may throw any exception.
 */
package app.image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface BitmapLoader {
    Bitmap loadBitmap(Context context, Uri uri) throws Exception;
}
