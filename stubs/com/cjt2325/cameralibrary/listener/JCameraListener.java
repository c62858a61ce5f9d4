// Stand-in for CJT's JCameraListener (com.cjt2325.cameralibrary, served by no registry): results of a
// JCameraView: a confirmed photo, or a recorded video (file path, first frame, length in ms).
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame, long duration);
}
