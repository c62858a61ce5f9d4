// Stand-in for the Umeng share SDK's UMImage (not served by any registry): an image of a share, here an
// app resource. Android's text share intent carries no thumbnail, so it is only kept.
package com.umeng.socialize.media;

import android.content.Context;

public final class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
