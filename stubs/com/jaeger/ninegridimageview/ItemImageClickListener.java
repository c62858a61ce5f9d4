// Stand-in for NineGridImageView's ItemImageClickListener (com.jaeger.ninegridimageview, served by no
// registry): told which image of the grid was tapped, with the grid's data list.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface ItemImageClickListener<T> {
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
