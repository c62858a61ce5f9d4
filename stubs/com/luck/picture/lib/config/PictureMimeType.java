// Stand-in for PictureSelector 2.2.x's PictureMimeType (com.luck.picture.lib.config, served by no
// registry): the media kind codes for openGallery, the kind of a MIME type ("image/png" -> image),
// and the MIME type of a video file from its extension.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    public static int ofAudio() {
        return PictureConfig.TYPE_AUDIO;
    }

    /** TYPE_VIDEO for "video/...", TYPE_AUDIO for "audio/...", TYPE_IMAGE otherwise. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** MIME type of a video file by its extension ("video/mp4" when unknown). */
    public static String createVideoType(String path) {
        String ext = extension(path);
        switch (ext) {
            case "3gp":
            case "3gpp":
                return "video/3gp";
            case "avi":
                return "video/avi";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            case "mov":
                return "video/quicktime";
            case "ts":
                return "video/mp2ts";
            default:
                return "video/mp4";
        }
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
