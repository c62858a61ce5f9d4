// Stand-in for ImagePreview's UserViewInfo (com.previewlibrary.enitity, served by no registry): the
// ready-made IThumbViewInfo holding an image url and its thumbnail's bounds.
package com.previewlibrary.enitity;

import android.graphics.Rect;

public class UserViewInfo implements IThumbViewInfo {
    private String url;
    private Rect mBounds;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }
}
