// Stand-in for NineGridImageView's NineGridImageViewAdapter (com.jaeger.ninegridimageview, served by
// no registry): makes the grid's image views and puts each item's image into its view.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {
    /** Shows item t in imageView (e.g. loads its url). */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** One grid cell; a centre-cropped ImageView unless overridden. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
