package app.image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Decodes rectangular parts of one image at a chosen sample size; isReady reports readiness and
 * recycle releases what the decoder holds.
 */
public interface ImageRegionDecoder {

    /**
     * Reads the dimensions of the image at the given URI.
     *
     * @param context Application context.
     * @param uri     URI of the image.
     * @return Dimensions of the image.
     */
    Point readDimensions(Context context, Uri uri) throws Exception;

    /**
     * Decode a region of the image with the given sample size.
     *
     * @param rect         Image coordinates of region to be loaded.
     * @param sampleSize   Sample size.
     * @return Decoded bitmap.
     */
    Bitmap decodeRegion(Rect rect, int sampleSize);

    /**
     * Status check.
     *
     * @return ready or not ready.
     */
    boolean isReady();

    /**
     * Frees the resources held by the decoder.
     */
    void recycle();

}
