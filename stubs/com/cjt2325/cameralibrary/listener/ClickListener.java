// Stand-in for CJT's ClickListener (com.cjt2325.cameralibrary, served by no registry): a plain click
// callback for JCameraView's side buttons.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
