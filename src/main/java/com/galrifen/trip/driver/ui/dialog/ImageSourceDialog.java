/*
 * Three buttons: camera and gallery taps go to the listener, doing nothing if none is set, and
 * cancel closes the dialog.
 */
package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.galrifen.trip.driver.R;

/**
 * Where a picture comes from: a photo taken now, or one from the gallery; cancel picks none.
 */
public class ImageSourceDialog extends Dialog {
    private ImageSourceListener listener;

    public interface ImageSourceListener {
        void onTakePhoto();

        void onPickFromGallery();
    }

    public ImageSourceDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_image_source);
        // The camera and gallery taps leave the dialog open; it closes only when the listener or
        // the cancel button dismisses it.
        findViewById(R.id.image_source_camera).setOnClickListener(v -> {
            if (listener != null) {
                listener.onTakePhoto();
            }
        });
        findViewById(R.id.image_source_gallery).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPickFromGallery();
            }
        });
        findViewById(R.id.image_source_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setImageSourceListener(ImageSourceListener listener) {
        this.listener = listener;
    }
}
