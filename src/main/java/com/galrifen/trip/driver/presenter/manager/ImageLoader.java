package com.galrifen.trip.driver.presenter.manager;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galrifen.trip.driver.presenter.TApp;

import java.io.File;

/**
 * The version's image loading, through Glide: remote images by URL, local files by path, the
 * app's own images by resource id.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    /** Receives an image loaded as a bitmap. */
    public interface ImageCallback {
        void onLoaded(Bitmap bitmap);

        void onFailed();
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Shows the image at url, the placeholder image until it is there or when it fails. */
    public void display(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext().getApplicationContext()).load(url)
                .placeholder(placeholder).error(placeholder).fallback(placeholder)
                .dontAnimate().into(view);
    }

    /** Shows the image file at path (a photo just taken), not cached. The corner radius is the view's to draw. */
    public void displayLocal(ImageView view, String path, int radius) {
        Glide.with(view.getContext().getApplicationContext()).load(new File(path))
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop().dontAnimate().into(view);
    }

    /** Shows the image at url, the placeholder image until it is there or when it fails. */
    public void displayRemote(ImageView view, String url, int radius, int placeholder) {
        Glide.with(view.getContext().getApplicationContext()).load(url)
                .placeholder(placeholder).error(placeholder)
                .centerCrop().dontAnimate().into(view);
    }

    public void load(ImageView view, String url) {
        Glide.with(view.getContext().getApplicationContext()).load(url).dontAnimate().into(view);
    }

    public void load(ImageView view, String url, int placeholder) {
        display(view, url, placeholder);
    }

    /** Loads the image at url as a bitmap for the callback (e.g. to save or share it). */
    public void loadBitmap(String url, ImageCallback callback) {
        Glide.with(TApp.getInstance()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                callback.onLoaded(bitmap);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                callback.onFailed();
            }
        });
    }

    /** Plays the app's GIF image resId in the view. */
    public void loadGif(ImageView view, int resId) {
        Glide.with(view.getContext().getApplicationContext()).load(resId).asGif().dontAnimate().into(view);
    }
}
