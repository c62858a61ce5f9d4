// Stand-in for PictureSelector 2.2.x's PictureSelectionModel (com.luck.picture.lib, served by no
// registry): the options of one pick. forResult() starts the system picker (ACTION_GET_CONTENT) for
// the chosen media kind, allowing several items in MULTIPLE mode; the result comes back to the
// activity/fragment's onActivityResult under that request code (read it with
// PictureSelector.obtainMultipleResult, which also applies selectionMedia and maxSelectNum). Options
// that only concern PictureSelector's own gallery screen (grid columns, previews, zoom, crop bar,
// compression, the camera tile) are kept but have no system-picker equivalent.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private int imageSpanCount = 4;
    private boolean previewImage = true;
    private boolean previewVideo = true;
    private boolean enableCamera = true;
    private boolean isGif;
    private boolean zoomAnim = true;
    private boolean rotateEnabled = true;
    private boolean hideBottomControls = true;
    private float sizeMultiplier = 0.5F;
    private int minimumCompressSize = 100;
    private String suffixType = ".JPEG";
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    /** PictureConfig.SINGLE (1) or MULTIPLE (2). */
    public PictureSelectionModel selectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    /** Items already chosen before. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        this.selectionMedia = media == null ? new ArrayList<LocalMedia>() : media;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        this.imageSpanCount = count;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        this.previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        this.previewVideo = enable;
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        this.sizeMultiplier = multiplier;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        this.rotateEnabled = enable;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoom) {
        this.zoomAnim = zoom;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    /** Whether GIF images may be chosen. */
    public PictureSelectionModel isGif(boolean gif) {
        this.isGif = gif;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        this.enableCamera = camera;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        this.hideBottomControls = hide;
        return this;
    }

    /** File suffix for images the picker saves. */
    public PictureSelectionModel imageFormat(String suffix) {
        this.suffixType = suffix;
        return this;
    }

    /** Opens the system picker; the result arrives in onActivityResult(requestCode, ...). */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        switch (chooseMode) {
            case PictureConfig.TYPE_IMAGE:
                intent.setType("image/*");
                if (!isGif) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp", "image/heic"});
                }
                break;
            case PictureConfig.TYPE_VIDEO:
                intent.setType("video/*");
                break;
            case PictureConfig.TYPE_AUDIO:
                intent.setType("audio/*");
                break;
            default:
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                break;
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        boolean single = selectionMode == PictureConfig.SINGLE;
        selector.startForResult(Intent.createChooser(intent, null), requestCode,
                single ? new ArrayList<LocalMedia>() : selectionMedia, single ? 1 : maxSelectNum);
    }
}
