/*
 * Fixed recording folder path under the external storage root, ending with a slash.
 */
package app.order.util;

import android.os.Environment;

/**
 * @description 录音文件保存地址
 */

public interface RecorderPaths {


    String recorderDir = Environment.getExternalStorageDirectory() + "/.LZCX/.recorder/";

}
