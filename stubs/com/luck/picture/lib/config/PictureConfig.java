// Stand-in for PictureSelector 2.2.x's PictureConfig (com.luck.picture.lib.config, served by no
// registry): media type and selection mode codes, and the result extra the chosen items travel in.
package com.luck.picture.lib.config;

public final class PictureConfig {
    private PictureConfig() {
    }

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Intent extra holding the chosen items as an ArrayList<LocalMedia>. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
