// Stand-in for PictureSelector 2.2.x's LocalMedia (com.luck.picture.lib.entity, served by no
// registry): one chosen or captured media item (file path, duration, kind code, MIME type, size).
// Serializable, as it travels in result Intents as an ArrayList<LocalMedia>.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    private long duration;
    private int mimeType;
    private String pictureType;
    private int width;
    private int height;

    public LocalMedia() {
    }

    /**
     * @param mimeType    PictureConfig.TYPE_IMAGE / TYPE_VIDEO / TYPE_AUDIO
     * @param pictureType the MIME type, e.g. "image/jpeg" or "video/mp4"
     */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
