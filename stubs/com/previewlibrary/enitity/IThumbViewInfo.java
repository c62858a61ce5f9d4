// Stand-in for ImagePreview's IThumbViewInfo (com.previewlibrary.enitity, served by no registry): an
// image to preview: its url and the on-screen bounds of its thumbnail.
package com.previewlibrary.enitity;

import android.graphics.Rect;

public interface IThumbViewInfo {
    String getUrl();

    Rect getBounds();
}
